/*
 * Passes each post-list reply to the model as message 3, unlike the list listener's message 2, and
 * does not cache it. Network errors go out as message 2457. Parsing and display happen wherever
 * the model's messages are handled.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;
import com.zaldarel.lita.net.ResponseListener;

/**
 * 我的帖子列表的回调
 */
class PostAndForwardListRefreshListener implements ResponseListener {
    final LTPersonalHomePageModel model;

    PostAndForwardListRefreshListener(LTPersonalHomePageModel model) {
        this.model = model;
    }

    @Override
    public void onRequestSuccess(int arg0, Object arg1) {
        handleResponse(arg0, (RespProtocol<PostAndForwardListInfo>) arg1);
    }

    public void handleResponse(int taskId, RespProtocol<PostAndForwardListInfo> request) {
        // 通过Handler传递到UI层,在那里有解析并展示数据方法
        model.sendMessage(3, request);

    }

    @Override
    public void onRequestError(int requestId, VolleyError arg1) {
        model.sendMessage(2457, arg1);
    }

}
