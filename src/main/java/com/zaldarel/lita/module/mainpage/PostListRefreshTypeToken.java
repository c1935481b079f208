/*
 * Gson type token for RespProtocol<PostListInfo>; subclassing TypeToken keeps the generic argument
 * so the refresh response can be parsed with it.
 */
package com.zaldarel.lita.module.mainpage;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;

/**
 * 下拉刷新数据解析
 */

class PostListRefreshTypeToken extends TypeToken<RespProtocol<PostListInfo>> {
    final LTChoiceModel model;
    PostListRefreshTypeToken(LTChoiceModel choiceModel) {
        model=choiceModel;
    }
}
