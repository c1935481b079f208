/*
 * Gson type token that captures RespProtocol<FollowListInfo> for parsing a follow-list response;
 * it also holds the follow model passed in.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.FollowListInfo;

class FollowListType extends TypeToken<RespProtocol<FollowListInfo>> {
    final LTFollowingAndFollowerModel model;

    FollowListType(LTFollowingAndFollowerModel model) {
        this.model = model;
    }
}
