/*
 * Forwards a follower-list request's outcome to LTFollowingAndFollowerModel as messages: a parsed
 * reply goes out as code 3 with the RespProtocol, and a failure as code 2457 with the VolleyError,
 * for the model's handler to act on.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.FollowListInfo;
import com.zaldarel.lita.net.ResponseListener;

class FollowerListCallback implements ResponseListener {
    final LTFollowingAndFollowerModel followerModel;

    FollowerListCallback(LTFollowingAndFollowerModel admin) {
        followerModel = admin;
    }

    public void handleFollowerList(final int id, RespProtocol<FollowListInfo> response) {
        // Send message.
        followerModel.sendMessage(3, response);
    }

    @Override
    public void onRequestError(final int id, VolleyError e) {
        // Send message.
        followerModel.sendMessage(2457, e);
    }

    @Override
    public void onRequestSuccess(final int id, Object result) {
        // The request id is not passed on; only the response reaches the model.
        handleFollowerList(id, (RespProtocol<FollowListInfo>) result);
    }
}
