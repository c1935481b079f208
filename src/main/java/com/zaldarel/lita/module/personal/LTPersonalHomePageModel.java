/*
 * Loads and holds the data for a personal home page with two tabs, posts (POST) and comments
 * (COMMENT), chosen by mCurrentNavigationType. Refresh and load-more requests for the visiting
 * user share mLastRequest, which each new request cancels. Header detail requests are kept per
 * version, so a version already stored is not requested again. Locally stored posts from the
 * database are merged on top of server lists, and their local image files are collected for
 * cleanup. clear() cancels all requests and starts that cleanup, and registObserver and
 * unregistObserver must be called as a pair to subscribe handlers to registry ids.
 */
package com.zaldarel.lita.module.personal;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo;
import com.zaldarel.lita.module.CallbackTask;
import com.zaldarel.lita.module.LTModel;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.util.DialogUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class LTPersonalHomePageModel extends LTModel {

    public static final int POST = 0;
    public static final int COMMENT = 1;
    public int mCurrentNavigationType = POST;
    /**
     * Sent as the visiting parameter in every list and header request.
     */
    public String mVisitingId;

    private Handler mObserverHandler;

    public Request<?> mLastRequest;


    /**
     * Keyed by the version passed to getHeaderDate, and holds that version's detail request.
     */
    HashMap<Integer, Request<?>> mHeaderRequestMaps = new HashMap<>();

    List<MultipleListPackClass<?>> mListData;

    Map<Integer, List<MultipleListPackClass<?>>> mDataMaps = new HashMap<>();

    static public String mChachePrefix = "my_perfonal_page_";

    /**
     * Filled by queryFalseWritingDate with local image paths of stored posts whose post_status is
     * 0.
     */
    ArrayList<String> mRemovePictures = new ArrayList<>();

    public LTPersonalHomePageModel(Activity activity, Fragment fragment) {
        super(activity, fragment);
    }


    /**
     * Starts a CallbackTask tagged 1 that reports to mHandler and runs a PersonalCacheLoader bound
     * to this model.
     */
    public void AsyncInitDate() {
        new CallbackTask<>(1, mHandler, new PersonalCacheLoader(this)).execute();
    }

    /**
     * Changing the tab fetches nothing. The next getRefreshDate or getLoadMoreDate reads the new
     * value.
     */
    public void setNavigationType(int navigationType) {
        this.mCurrentNavigationType = navigationType;
    }


    public void cancelRunningRequest() {
        if (mLastRequest != null) {
            mLastRequest.cancel();
        }
    }

    /**
     * Cancels every header request and the list request, then runs picture cleanup on a new
     * thread, off the calling thread.
     */
    @Override
    public void clear() {
        super.clear();
        for (Request<?> request : mHeaderRequestMaps.values()) {
            request.cancel();
        }
        cancelRunningRequest();
        new Thread(new PersonalPictureCleanupRunnable(this)).start();
    }

    /**
     * 从列表中移除与 pid 对应的帖子、评论或转发
     */
    void clearRemovePost(List<MultipleListPackClass<?>> list, String pid) {
        // A null or empty list is left untouched. Otherwise pid must be non-null, since every
        // match calls pid.equals.
        if (list != null && list.size() != 0) {
            // Matches are collected first and removed afterwards, because removing from the list
            // inside the for-each would throw ConcurrentModificationException.
            List<MultipleListPackClass<?>> removeList = new ArrayList<>();
            for (MultipleListPackClass<?> pack : list) {
                Object itemDate = pack.getItemDate();
                // A comment matches through topic.topic.pid, a post through topic.pid and a
                // forward through forward.fid. Null links skip the entry, and items of other types
                // are never removed.
                if (itemDate instanceof PostPersonalCommentListInfo.PostPersonalCommentItem) {
                    PostPersonalCommentListInfo.PostPersonalCommentItem commentItem = (PostPersonalCommentListInfo.PostPersonalCommentItem) itemDate;
                    if (commentItem.topic != null && commentItem.topic.topic != null && pid.equals(commentItem.topic.topic.pid)) {
                        removeList.add(pack);
                    }
                } else if (itemDate instanceof PostItem) {
                    PostItem postItem = (PostItem) itemDate;
                    if (postItem.topic != null && pid.equals(postItem.topic.pid)) {
                        removeList.add(pack);
                    }
                } else if (itemDate instanceof PostForwardItem) {
                    PostForwardItem forwardItem = (PostForwardItem) itemDate;
                    if (forwardItem.forward != null && pid.equals(forwardItem.forward.fid)) {
                        removeList.add(pack);
                    }
                }
            }
            if (removeList.size() > 0) {
                list.removeAll(removeList);
            }
        }
    }


    /**
     * Both tabs send visiting and per=20 without a cursor. POST goes to getPostList, and any other
     * value goes to getCommentList.
     */
    public void getRefreshDate() {
        cancelRunningRequest();
        if (mCurrentNavigationType == POST) {
            Map<String, String> parme = new HashMap<>();
            parme.put("visiting", mVisitingId);
            parme.put("per", String.valueOf(20));
            Type type = new PostAndForwardPageType(this).getType();
            mLastRequest = LTApplication.apiClient
                    .getPostList(parme, type, new PostAndForwardListListener(this));
        } else {
            Map<String, String> parme = new HashMap<>();
            parme.put("visiting", mVisitingId);
            parme.put("per", String.valueOf(20));
            Type type = new PersonalCommentListType(this).getType();
            mLastRequest = LTApplication.apiClient
                    .getCommentList(parme, type, new PersonalCommentListListener(this));
        }
    }


    /**
     * Same parameters as a refresh plus maxtime, the timestamp the next page starts after.
     */
    public void getLoadMoreDate(String timeStamp) {
        cancelRunningRequest();
        if (mCurrentNavigationType == POST) {
            Map<String, String> parme = new HashMap<>();
            parme.put("visiting", mVisitingId);
            parme.put("per", String.valueOf(20));
            parme.put("maxtime", timeStamp);
            Type type = new PostAndForwardListType(this).getType();
            mLastRequest = LTApplication.apiClient
                    .getPostList(parme, type, new PostAndForwardListRefreshListener(this));
        } else {
            Map<String, String> parme = new HashMap<>();
            parme.put("visiting", mVisitingId);
            parme.put("per", String.valueOf(20));
            parme.put("maxtime", timeStamp);
            Type type = new PersonalCommentListTypeToken(this).getType();
            mLastRequest = LTApplication.apiClient
                    .getCommentList(parme, type, new PersonalCommentListCallback(this));
        }
    }

    /**
     * This and the next two methods each start a new task bound to this model and pass pid to
     * execute. Here the vote state goes to the task constructor.
     */
    final void asyncUpdatePraiseOpposeDate(String pid, int state) {
        new VoteStateUpdateTask(this, state).execute(pid);
    }

    final void asyncUpdateDate(String pid, boolean follow) {
        new FollowStateUpdateTask(this, follow).execute(pid);
    }

    final void asyncAddReplyNoPost(String pid) {
        new CommentCountUpdateTask(this).execute(pid);
    }

    /**
     * mHandler subscribes to ids 100, 106 and 112, and a newly built PersonalHomeHandler
     * subscribes to 102 to 105 and 113. unregistObserver removes exactly these ids.
     */
    void registObserver() {
        mObserverHandler = new PersonalHomeHandler(this);

        CallbackRegistry.getInstance().registerDefault(100, mHandler, null);
        CallbackRegistry.getInstance().registerDefault(106, mHandler, null);
        CallbackRegistry.getInstance().registerDefault(112, mHandler, null);

        CallbackRegistry.getInstance().registerDefault(102, mObserverHandler, null);
        CallbackRegistry.getInstance().registerDefault(103, mObserverHandler, null);
        CallbackRegistry.getInstance().registerDefault(104, mObserverHandler, null);
        CallbackRegistry.getInstance().registerDefault(105, mObserverHandler, null);
        CallbackRegistry.getInstance().registerDefault(113, mObserverHandler, null);
    }

    public void unregistObserver() {
        // If registObserver never ran, nothing is removed, including the mHandler ids.
        if (mObserverHandler != null) {
            CallbackRegistry.getInstance().removeHandler(100, mHandler);
            CallbackRegistry.getInstance().removeHandler(106, mHandler);
            CallbackRegistry.getInstance().removeHandler(112, mHandler);

            CallbackRegistry.getInstance().removeHandler(102, mObserverHandler);
            CallbackRegistry.getInstance().removeHandler(103, mObserverHandler);
            CallbackRegistry.getInstance().removeHandler(104, mObserverHandler);
            CallbackRegistry.getInstance().removeHandler(105, mObserverHandler);
            CallbackRegistry.getInstance().removeHandler(113, mObserverHandler);
        }
    }

    public void getHeaderDate(int verstion) {
        // Example: getHeaderDate(3) called twice sends one request, because the second call finds
        // version 3 stored. The listener is told the version.
        if (mHeaderRequestMaps.get(verstion) == null) {
            Map<String, String> parme = new HashMap<>();
            parme.put("visiting", mVisitingId);
            Type type = new PersonalDetailTypeToken(this).getType();
            mHeaderRequestMaps.put(verstion, LTApplication.apiClient.fetchPersonalDetail(parme, type, new PersonalDetailListener(this, verstion)));
        }
    }


    /**
     * Each post from the post-flow DAO's top-posts query is wrapped in a pack and appended to
     * result. Posts with post_status 0 must have a non-null topic, because their image and
     * media_url are checked for local pictures.
     */
    void queryFalseWritingDate(List<MultipleListPackClass<?>> result) {
        for (PostItem data : DataManager.getInstance().getDatabase().getPostFlowDao().queryTopPosts()) {
            MultipleListPackClass<PostItem> pack = new MultipleListPackClass<>();
            pack.setItemDate(data);
            result.add(pack);
            if (data.post_status == 0) {
                addMatcherLocalPicture(mRemovePictures, data.topic.image, data.topic.media_url);
            }

        }
    }

    /**
     * An empty writing list returns value unchanged, which may be null. With needAddOnTop, all
     * local posts go in front. Otherwise a local post whose pid matches a server post is dropped,
     * its pid and local pictures are handed to a cleanup thread, and the rest go on top. Example:
     * server [A, B] and local [B', C] give [C, A, B].
     */
    List<MultipleListPackClass<?>> mergeFalseWritingDate(boolean needAddOnTop, List<MultipleListPackClass<?>> value, List<MultipleListPackClass<?>> wrtingList) {
        if (wrtingList.size() > 0) {
            if (value == null) {
                value = new ArrayList<>();
            }
            if (needAddOnTop) {
                value.addAll(0, wrtingList);
            } else {
                MultipleListPackClass<?> fwdPack = null;
                List<String> remoteAddPostIds = new ArrayList<>();

                List<String> checkImagePath = new ArrayList<>();
                for (MultipleListPackClass<?> item : value) {
                    // Reset for each server item, so an unmatched item removes nothing from the
                    // writing list.
                    fwdPack = null;
                    for (MultipleListPackClass<?> queryPack : wrtingList) {
                        // Server items that are not PostItem never match. Every writing pack is
                        // cast to PostItem, which holds for packs built by queryFalseWritingDate.
                        if (item.getItemDate() instanceof PostItem && ((PostItem) item.getItemDate()).topic.pid.equals(((PostItem) queryPack.getItemDate()).topic.pid)) {
                            fwdPack = queryPack;
                            PostItem postItem = (PostItem) queryPack.getItemDate();
                            remoteAddPostIds.add(postItem.topic.pid);
                            addMatcherLocalPicture(checkImagePath, postItem.topic.image, postItem.topic.media_url);
                        }
                    }
                    // The removal happens after the inner loop, so wrtingList is never changed
                    // while it is being iterated.
                    wrtingList.remove(fwdPack);
                }

                if (remoteAddPostIds.size() > 0) {
                    // The thread starts only when at least one server post matched.
                    new Thread(new RemovedPostCleanupRunnable(this, remoteAddPostIds, checkImagePath)).start();
                }
                value.addAll(0, wrtingList);
            }
        }
        return value;
    }


    /**
     * Keeps non-empty paths containing, after at least one character, "_clip" plus 13 digits,
     * "-change" plus 13 digits and a dot, or "-gifpreview" plus 13 digits. find() matches
     * anywhere, so "/x/a_clip1234567890123.jpg" is kept.
     */
    private void addMatcherLocalPicture(List<String> pictures, String... srcs) {
        Pattern p = Pattern.compile(".{1,}_clip\\d{13}");
        Pattern p2 = Pattern.compile(".{1,}-change\\d{13}\\.");
        Pattern p3 = Pattern.compile(".{1,}-gifpreview\\d{13}");
        for (String item : srcs) {
            if (!TextUtils.isEmpty(item) && (p.matcher(item).find() || p2.matcher(item).find() || p3.matcher(item).find())) {
                pictures.add(item);
            }
        }
    }

    /**
     * The dialog and the image path go to the callback. parme stays empty, and the file is sent
     * under the part name bgimg.
     */
    public void uploadBgImage(String image) {
        Dialog dialog = DialogUtils.createLoadingDialog(mActivity, R.string.uploading_picture);

        Map<String, String> parme = new HashMap<>();
        Map<String, File> file = new HashMap<>();
        file.put("bgimg", new File(image));

        Type type = new UploadImageTypeToken(this).getType();
        LTApplication.apiClient.uploadBackgroundImage(parme, file, type, new PersonalBackgroundUploadCallback(this, dialog, image));

    }

}
