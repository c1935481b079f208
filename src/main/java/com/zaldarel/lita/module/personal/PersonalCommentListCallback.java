/*
 * Passes the outcome of the personal comment list request to the model as a message: the parsed
 * reply under code 3, or a network error under code 2457. onRequestSuccess casts the raw response
 * to the reply type before passing it on.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo;
import com.zaldarel.lita.net.ResponseListener;

class PersonalCommentListCallback implements ResponseListener {

    final LTPersonalHomePageModel model;

    PersonalCommentListCallback(LTPersonalHomePageModel model) {
        this.model = model;
    }

    public void postCommentListResult(int requestId, RespProtocol<PostPersonalCommentListInfo> info) {
        model.sendMessage(3, info);
    }

    @Override
    public void onRequestError(int requestId, VolleyError e) {
        model.sendMessage(2457, e);
    }

    @Override
    public void onRequestSuccess(int requestId, Object respStr) {
        postCommentListResult(requestId, (RespProtocol<PostPersonalCommentListInfo>) respStr);
    }
}
