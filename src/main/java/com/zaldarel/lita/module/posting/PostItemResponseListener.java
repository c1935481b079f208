/*
 * Network callback for topic posting, keyed by request id into the host PostManager's
 * pendingTopics map. When the server accepts a post, the listener copies local media paths and
 * share flags from the pending topic onto the returned PostItem. It then calls updatePostItem with
 * 0, shares the post, removes the pending entry and passes the item to sendPost. When the server
 * rejects a post or the request fails, it wraps the pending topic in a new PostItem, calls
 * updatePostItem with 1 and passes that to sendPost. Ids that are not pending are ignored.
 */
package com.zaldarel.lita.module.posting;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.net.ResponseListener;
import com.zaldarel.lita.util.Logger;

class PostItemResponseListener implements ResponseListener {

    final PostManager host;
    final Activity activity;

    PostItemResponseListener(PostManager host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    /**
     * onRequestSuccess casts without a check, so only RespProtocol payloads carrying a PostItem
     * may arrive here.
     */
    public void handlePostResult(int requstId, RespProtocol<PostItem> data) {

        try {

            PostItem newItem;
            Topic ptopic = host.pendingTopics.get(requstId);
            // A null lookup means the id was never registered or was already handled; removing the
            // entry below makes a repeated callback do nothing.
            if(ptopic != null) {
                // 发帖成功
                if (data.requestOk()) {

                    // activity may be null; the toast is then skipped, and shareToSocial below
                    // receives the null.
                    if(activity != null) {
                        String msg = activity.getResources().getString(
                                R.string.send_success);
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }

                    Logger.logInfo(PostManager.TAG, "发帖成功:" + requstId
                            + "  data:" + data.data);
                    // From here on newItem is the server's object, which is then enriched with
                    // local data.
                    newItem = data.data;

                    // sound and video posts take the local image as their preview
                    if (RowType.POST_IMAGE_ROW.getTypeValue().equals(newItem.topic.type)) {
                        // Image posts keep the local image and media_url of the pending topic;
                        // other types keep whatever the server returned.
                        newItem.topic.image = ptopic.image;
                        newItem.topic.media_url = ptopic.media_url;
                    } else if (RowType.POST_SOUND_ROW.getTypeValue().equals(newItem.topic.type)
                            || RowType.POST_VIDEO_ROW.getTypeValue()
                            .equals(newItem.topic.type)) {
                        // Sound and video posts use the local image as both image and
                        // preview_image.
                        newItem.topic.image = ptopic.image;
                        newItem.topic.preview_image = ptopic.image;

                    }
                    // The success path passes the pending pid and 0; the failure path the pending
                    // pid and 1, so both replace the pending row.
                    newItem = host.updatePostItem(newItem, ptopic.pid, 0);
                    //assign some local variables to new item .
                    newItem.topic.facebookSelected = ptopic.facebookSelected;
                    newItem.topic.twitterSelected = ptopic.twitterSelected;
                    newItem.topic.sinaWeiboSelected = ptopic.sinaWeiboSelected;

                    // The flags are copied first, so that shareToSocial sees the choices stored on
                    // the pending topic.
                    host.shareToSocial(newItem, activity);
                    // The entry is removed before sendPost, so a duplicate response for this id
                    // finds nothing and is dropped.
                    host.pendingTopics.remove(requstId);
                    host.sendPost(newItem);
                    CallbackRegistry.getInstance().notifyEmpty(112);
                } else { // 发帖失败
                    newItem = new PostItem();
                    // The failure item reuses the pending Topic object itself, so every local
                    // field, pid included, carries over unchanged.
                    newItem.topic = host.pendingTopics.get(requstId);
                    newItem = host.updatePostItem(newItem, ptopic.pid, 1);
                    host.pendingTopics.remove(requstId);
                    host.sendPost(newItem);
                    Logger.logInfo(PostManager.TAG, "发帖失败:" + requstId + "  "
                            + data.code + "+" + data.msg);
                }

            }
        } catch (Resources.NotFoundException e) {
            // Only Resources.NotFoundException is caught here; other runtime exceptions propagate
            // out of the callback.
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestError(int requestId, VolleyError error) {
        // Transport errors take the same path as a rejected response, except that any exception is
        // caught and logged.
        Topic ptopic = host.pendingTopics.get(requestId);
        if (ptopic != null) {

            try {

                PostItem fItem = new PostItem();
                fItem.topic = host.pendingTopics.get(requestId);
                fItem = host.updatePostItem(fItem, ptopic.pid, 1);
                host.pendingTopics.remove(requestId);
                host.sendPost(fItem);
                Logger.logInfo(PostManager.TAG, "发帖失败:" + requestId + "  error:"
                        + error.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onRequestSuccess(int requestId, Object data) {
        // The unchecked cast is the only type check on the response.
        handlePostResult(requestId,(RespProtocol<PostItem>) data);
    }
}
