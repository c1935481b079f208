/*
 * A Gson TypeToken for RespProtocol<PostPersonalCommentListInfo>. Subclassing captures the full
 * generic type at runtime, so a reply can be parsed into it.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo;

class PersonalCommentListTypeToken extends
        TypeToken<RespProtocol<PostPersonalCommentListInfo>> {

    final LTPersonalHomePageModel model;

    PersonalCommentListTypeToken(LTPersonalHomePageModel model) {
        this.model = model;
    }
}
