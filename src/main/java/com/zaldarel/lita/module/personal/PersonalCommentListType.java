/*
 * Gson type token capturing RespProtocol<PostPersonalCommentListInfo>, so a comment-list response
 * can be parsed with its generic type intact at runtime.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo;

/**
 * json格式转类型
 * 评论列表用
 */
class PersonalCommentListType extends TypeToken<RespProtocol<PostPersonalCommentListInfo>>{
    final LTPersonalHomePageModel model;

    PersonalCommentListType(LTPersonalHomePageModel model) {
        this.model = model;
    }
}
