/*
 * Gson type token for a RespProtocol response carrying FollowUids.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

final class FollowUidsTypeToken extends TypeToken<RespProtocol<LTFollowingAndFollowerModel.FollowUids>>{
}
