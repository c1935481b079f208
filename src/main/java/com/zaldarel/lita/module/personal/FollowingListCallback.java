/*
 * Routes a following-list request's result to LTFollowingAndFollowerModel: a parsed reply becomes
 * message 2 with the RespProtocol, and a failure becomes message 2457 with the VolleyError. Code 2
 * keeps following-list results apart from the follower callbacks, which use 3.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.FollowListInfo;
import com.zaldarel.lita.net.ResponseListener;

class FollowingListCallback implements ResponseListener {
    final LTFollowingAndFollowerModel followingModel;

    FollowingListCallback(LTFollowingAndFollowerModel admin) {
        followingModel = admin;
    }

    public void handleFollowList(final int id, RespProtocol<FollowListInfo> response) {
        // Send message.
        followingModel.sendMessage(2, response);
    }

    @Override
    public void onRequestError(final int id, VolleyError e) {
        // Send message.
        followingModel.sendMessage(2457, e);
    }

    @Override
    public void onRequestSuccess(final int id, Object result) {
        handleFollowList(id, (RespProtocol<FollowListInfo>) result);
    }
}
