/*
 * Handles a post-list reply for the personal home page. Each reply is sent to the model as message
 * 2 for the UI to parse and show. If the fragment shows the user's own profile and the reply
 * succeeded with a non-null list, PostAndForwardListCacheTask also stores it under the current
 * navigation type. Network errors reach the model as message 2457.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;
import com.zaldarel.lita.net.ResponseListener;

/**
 * 获取帖子列表的回调
 */
class PostAndForwardListListener implements ResponseListener {
    final LTPersonalHomePageModel model;

    PostAndForwardListListener(LTPersonalHomePageModel model) {
        this.model = model;
    }

    @Override
    public void onRequestSuccess(int arg0, Object arg1) {
        handleResponse(arg0, (RespProtocol<PostAndForwardListInfo>) arg1);
    }

    public void handleResponse(int taskId, RespProtocol<PostAndForwardListInfo> request) {
        // 通过Handler传递到UI层,在那里有解析并展示数据方法
        model.sendMessage(2, request);

        // 添加异步任务缓存列表数据，只有本人才有缓存，即已登录用户
        if (((LTPersonalHomePageFragment) model.mFragment).isSelfProfile && null != request
                && request.requestOk() && request.data != null && request.data.list != null) {
            new PostAndForwardListCacheTask(this, request)
                    .execute(model.mCurrentNavigationType);
        }
    }

    @Override
    public void onRequestError(int requestId, VolleyError arg1) {
        model.sendMessage(2457, arg1);
    }

}
