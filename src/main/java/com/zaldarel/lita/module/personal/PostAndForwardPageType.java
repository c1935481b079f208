/*
 * Captures the same generic type as PostAndForwardListType, RespProtocol<PostAndForwardListInfo>,
 * for parsing a paged post-list response.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;

/**
 * json解析转类型用
 */
class PostAndForwardPageType extends TypeToken<RespProtocol<PostAndForwardListInfo>>{
    final LTPersonalHomePageModel model;

    PostAndForwardPageType(LTPersonalHomePageModel model) {
        this.model = model;
    }
}
