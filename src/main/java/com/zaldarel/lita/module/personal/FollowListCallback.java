/*
 * Adapts a network response listener to the model passed in. A successful response is cast to
 * RespProtocol and posted to the model as message 2, and a Volley error is posted as message 2457,
 * each carrying its payload for the model's handler.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.FollowListInfo;
import com.zaldarel.lita.net.ResponseListener;

class FollowListCallback implements ResponseListener {

    final LTFollowingAndFollowerModel model;

    FollowListCallback(LTFollowingAndFollowerModel model) {
        this.model = model;
    }

    @Override
    public void onRequestSuccess(int reqCode, Object obj) {
        // The cast assumes the request was built for a RespProtocol result; any other object type
        // throws ClassCastException here.
        onFollowListLoaded(reqCode, (RespProtocol) obj);
    }

    @Override
    public void onRequestError(int reqCode, VolleyError error) {
        model.sendMessage(2457, error);
    }

    public void onFollowListLoaded(int reqCode, RespProtocol<FollowListInfo> resultBody) {
        model.sendMessage(2, resultBody);
    }


}
