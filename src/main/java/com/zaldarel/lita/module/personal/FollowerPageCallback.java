/*
 * Passes a follower-page request's outcome to LTFollowingAndFollowerModel: success as message 3
 * with the parsed RespProtocol, failure as 2457 with the VolleyError. The codes match
 * FollowerListCallback's, so the model handles both alike.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.FollowListInfo;
import com.zaldarel.lita.net.ResponseListener;

class FollowerPageCallback implements ResponseListener {
    final LTFollowingAndFollowerModel followerModel;

    FollowerPageCallback(LTFollowingAndFollowerModel admin) {
        followerModel = admin;
    }

    public void handleFollowerPage(final int id, RespProtocol<FollowListInfo> response) {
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
        // The request id is dropped here.
        handleFollowerPage(id, (RespProtocol<FollowListInfo>) result);
    }
}
