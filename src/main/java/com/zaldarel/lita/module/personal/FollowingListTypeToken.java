/*
 * Gson type token for a RespProtocol carrying FollowListInfo; subclassing lets Gson read the
 * generic type, and the instance keeps the model it was built with.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.FollowListInfo;

class FollowingListTypeToken extends TypeToken<RespProtocol<FollowListInfo>> {
    final LTFollowingAndFollowerModel followingModel;

    FollowingListTypeToken(LTFollowingAndFollowerModel admin) {
        super();
        followingModel = admin;
    }
}
