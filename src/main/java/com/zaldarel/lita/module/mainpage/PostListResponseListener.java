/*
 * Handles a post list response: it posts the result to the model as message 2 and, when posts came
 * back, replaces the cached rows through PostListSaveTask.
 */
package com.zaldarel.lita.module.mainpage;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;
import com.zaldarel.lita.net.ResponseListener;

/**
 * 响应帖子列表返回事件
 */

 class PostListResponseListener implements ResponseListener {

    final LTChoiceModel model;

    public PostListResponseListener(LTChoiceModel choiceModel) {
        model = choiceModel;
    }


    public void handleListResponse(int tag, RespProtocol<PostListInfo> resp) {
        // Sent before the size check, so a null or empty response still reaches the model.
        model.sendMessage(2, resp);
        if (resp != null && resp.data != null && resp.data.list != null && resp.data.list.size() > 0) {
            new PostListSaveTask(this, resp).execute();
        }
    }

    @Override
    public void onRequestError(int tag, VolleyError error) {
        // Errors reach the model as message 2457, the same code the refresh listener uses.
        model.sendMessage(2457, error);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(int tag, Object resp) {
        handleListResponse(tag, (RespProtocol<PostListInfo>) resp);
    }
}
