/*
 * Gson type token carrying RespProtocol<PostListInfo> for parsing the post list response; the
 * subclass keeps the generic type available at runtime.
 */
package com.zaldarel.lita.module.mainpage;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;

/**
 * 数据解析
 */

class PostListTypeToken extends TypeToken<RespProtocol<PostListInfo>> {
    final LTChoiceModel model;

    public PostListTypeToken(LTChoiceModel choiceModel) {
        this.model = choiceModel;
    }
}
