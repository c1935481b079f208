/*
 * Handles a comment-list reply for the personal home page. Every reply goes to the model as
 * message 2. When the page shows the user's own profile and the reply succeeded with a non-null
 * list, PersonalCommentListCacheTask also caches the data under the current navigation type.
 * Network errors go to the model as message 2457.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo;
import com.zaldarel.lita.net.ResponseListener;

/**
 * 评论列表用
 */
class PersonalCommentListListener implements ResponseListener {
    final LTPersonalHomePageModel model;

    PersonalCommentListListener(LTPersonalHomePageModel model) {
        this.model = model;
    }

    @Override
    public void onRequestSuccess(int arg0, Object arg1) {
        handleResponse(arg0, (RespProtocol<PostPersonalCommentListInfo>) arg1);
    }

    public void handleResponse(int taskId, RespProtocol<PostPersonalCommentListInfo> request) {
        // 通过Handler传递到UI层,在那里有解析并展示数据方法
        model.sendMessage(2, request);

        // 添加异步任务缓存评论列表的数据，只有本人才有缓存，即已登录用户
        if (((LTPersonalHomePageFragment) model.mFragment).isSelfProfile && null != request
                && request.requestOk() && request.data != null && request.data.list != null) {
            new PersonalCommentListCacheTask(this, request)
                    .execute(model.mCurrentNavigationType);
        }
    }

    @Override
    public void onRequestError(int requestId, VolleyError arg1) {
        model.sendMessage(2457, arg1);
    }

}
