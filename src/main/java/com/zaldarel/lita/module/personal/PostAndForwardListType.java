/*
 * Gson type token for RespProtocol<PostAndForwardListInfo>, keeping the generic argument so
 * post-list JSON can be parsed into that type.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;

/**
 * json格式转类型
 */
class PostAndForwardListType extends TypeToken<RespProtocol<PostAndForwardListInfo>>{
    final LTPersonalHomePageModel model;

    PostAndForwardListType(LTPersonalHomePageModel model) {
        this.model = model;
    }
}
