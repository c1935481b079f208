/*
 * Creates, records and uploads user posts. publishTopic drives the sequence: buildPostItem stamps
 * the topic with a time-based pid and inserts a local post row. sendPost then hands the item to
 * listeners registered under callback key 100. uploadTopic sends the topic's fields and files to
 * the API, and returnToMainPage leaves the current screen. pendingTopics, held on the single
 * shared instance, records which pids have been handed to uploadTopic, so the same pid is not
 * uploaded twice.
 */
package com.zaldarel.lita.module.posting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.twitter.Twitter;

import com.nostra13.universalimageloader.utils.FileTypeUtil;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.database.PostFlowDao;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.AsyncResult;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.share.ShareManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostManager {

    private static PostManager instance = null;

    public static final String TAG = PostManager.class.getName();

    /**
     * Keyed by the integer pid; uploadTopic adds to it and getPendingPids reads it.
     */
    SparseArray<Topic> pendingTopics = new SparseArray<Topic>();

    private PostManager() {

    }

    /**
     * Must run before uploadTopic, which parses the pid set here. The post row is inserted before
     * returning, and the author fields are copied from the current user's personal detail.
     */
    private PostItem buildPostItem(Topic topic) {
        // new post item
        PostFlowDao dao = DataManager.getInstance().getDatabase().getPostFlowDao();
        PostItem postItem = new PostItem();
        postItem.topic = topic;

        long ctime = new Date().getTime();
        // Example: ctime 5000123 gives pid "5000" and ctime "5000123"; two topics built within the
        // same second get the same pid.
        topic.pid = (int) (ctime / 1000) + ""; // in seconds
        topic.ctime = ctime + ""; // in milliseconds

        postItem.tab_type = 4;
        postItem.post_status = 2;

        PersonalDetail myPersonalDetail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
        postItem.user = new User();
        postItem.user.uid = myPersonalDetail.uid;
        postItem.user.user_name = myPersonalDetail.user_name;
        postItem.user.big_avatar = myPersonalDetail.big_avatar;
        postItem.user.gender = myPersonalDetail.gender;
        postItem.user.small_avatar = myPersonalDetail.small_avatar;

        dao.insertPost(postItem);
        return postItem;
    }

    public static PostManager getInstance() {
        if (instance == null) {
            instance = new PostManager();
        }
        return instance;
    }

    /**
     * Listeners registered with CallbackRegistry under key 100 receive the item wrapped in an
     * AsyncResult.
     */
    void sendPost(PostItem postItem) {
        CallbackRegistry.getInstance().deliver(100,
                new AsyncResult(null, postItem, null));
    }

    /**
     * Each selected network gets its own share call; a null topic shares nothing.
     */
    void shareToSocial(PostItem postItem, Activity activity) {
        if (postItem.topic != null && postItem.topic.facebookSelected) {
            ShareManager.shareTopic(activity, Facebook.NAME, postItem.topic);
        }
        if (postItem.topic != null && postItem.topic.twitterSelected) {
            ShareManager.shareTopic(activity, Twitter.NAME, postItem.topic);
        }
    }

    public PostItem updatePostItem(PostItem postItem, String topicPid, int status) {
        PostFlowDao dao = DataManager.getInstance().getDatabase().getPostFlowDao();

        // update post item 1.如果没有提前生成topic的pid, 则通过插入生成; 2.否则, 根据当前的topic pid查找要更新的post_flow
        postItem.tab_type = 4;
        // The caller's status replaces whatever the item held; the same instance is changed and
        // returned.
        postItem.post_status = status;
        if (TextUtils.isEmpty(topicPid)) {
            dao.insertPost(postItem);
        } else {
            dao.updateItem(postItem, topicPid);
        }

        return postItem;
    }

    /**
     * Finishing the current activity after the start call keeps it off the back stack.
     */
    public void returnToMainPage(Activity activity) {
        Intent intent = new Intent(activity, LTMainPageActivity.class);
        intent.setAction(activity.getString(R.string.action_main_page));
        activity.startActivity(intent);
        activity.finish();
    }

    public void publishTopic(Topic topic, Activity activity) {
        // Order matters: buildPostItem sets topic.pid, which uploadTopic parses, and listeners see
        // the new item before the upload begins. The activity is finished last, after it has been
        // handed to the response listener.
        PostItem postItem = buildPostItem(topic);

        // notify listeners of the new post item
        sendPost(postItem);

        // upload the topic
        uploadTopic(topic, activity);

        // return to main page
        returnToMainPage(activity);
    }

    /**
     * Pids come out in ascending key order, since SparseArray keeps its integer keys sorted.
     */
    public List<String> getPendingPids() {
        List<String> pids = new ArrayList<String>();
        for (int i = 0; i < pendingTopics.size(); i++) {
            pids.add(pendingTopics.valueAt(i).pid);
        }
        return pids;
    }

    public void uploadTopic(Topic topic, Activity activity) {
        // Integer.parseInt throws NumberFormatException for a pid that is not a plain integer,
        // such as an empty one.
        int pendingTopicPid = Integer.parseInt(topic.pid);
        // A pid already present returns at once, so a repeated topic, or one built in the same
        // second, is not uploaded again.
        if (pendingTopics.get(pendingTopicPid) == null) {
            pendingTopics.put(pendingTopicPid, topic);
        } else {
            return;
        }

        // start upload post item
        Map<String, String> values = new HashMap<String, String>();
        Map<String, File> files = new HashMap<String, File>();
        values.put("type", topic.type);
        values.put("body", topic.body);

        // The files depend on the type. Images send media, plus image only when the media file is
        // detected as gif. Sound sends both media and image, and video sends media only. Any other
        // type sends just type and body plus location and locale.
        if (RowType.POST_IMAGE_ROW.getTypeValue().equals(topic.type)) {
            File fmedia = new File(topic.media_url);
            files.put("media", fmedia);
            if ("gif".equals(FileTypeUtil.getFileByFile(fmedia))) {
                files.put("image", new File(topic.image));
            }
            // Example: width 640 and height 480 give "640:480".
            values.put("size", topic.width + ":" + topic.height);
        } else if (RowType.POST_SOUND_ROW.getTypeValue().equals(topic.type)) {
            files.put("media", new File(topic.media_url));
            files.put("image", new File(topic.image));
            values.put("size", topic.width + ":" + topic.height);
            values.put("media_length", topic.media_length + "");
        } else if (RowType.POST_VIDEO_ROW.getTypeValue().equals(topic.type)) {
            files.put("media", new File(topic.media_url));
            values.put("media_length", topic.media_length + "");
        }

        String[] locationStrings = DataManager.getInstance().getLocationHolder().getLocation();
        // Index 0 is sent as longitude and index 1 as latitude; with no location both fields are
        // left out.
        if (locationStrings != null) {
            values.put("longitude", locationStrings[0]);
            values.put("latitude", locationStrings[1]);
        }

        // Region and language are fixed.
        values.put("region", "GB");
        values.put("language", "en");

        Type type = new PostItemTypeToken(this).getType();

        // The integer pid is passed with the request, and the response is parsed as
        // RespProtocol<PostItem> through the token's type.
        LTApplication.apiClient.post(pendingTopicPid, values, files, type, new PostItemResponseListener(this,
                activity));
    }

}
