/*
 * Handles the network response for a refresh request: the result is posted to the model as message
 * 3 and, when it holds posts, saved through PostListRefreshSaveTask.
 */
package com.zaldarel.lita.module.mainpage;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;
import com.zaldarel.lita.net.ResponseListener;

/**
 * 下拉刷新后的保存数据
 */

 class PostListRefreshResponseListener implements ResponseListener {
    final LTChoiceModel model;
    public PostListRefreshResponseListener(LTChoiceModel choiceModel) {
        model = choiceModel;
    }

    public void handleListResponse(int tag, RespProtocol<PostListInfo> resp) {
        // The message is sent even for a null or empty response; only saving needs posts.
        model.sendMessage(3, resp);
        if (resp != null && resp.data != null && resp.data.list != null && resp.data.list.size() > 0) {
            new PostListRefreshSaveTask(this, resp).execute();
        }

    }

    @Override
    public void onRequestError(int tag, VolleyError error) {
        // Errors go to the model as message 2457 with the VolleyError.
        model.sendMessage(2457, error);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(int tag, Object resp) {
        handleListResponse(tag, (RespProtocol<PostListInfo>) resp);
    }

}
