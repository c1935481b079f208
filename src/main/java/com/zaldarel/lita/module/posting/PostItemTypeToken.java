/*
 * Captures the generic type RespProtocol<PostItem> through a Gson TypeToken subclass, so getType
 * returns the full parameterized type for parsing responses.
 */
package com.zaldarel.lita.module.posting;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.item.PostItem;

class PostItemTypeToken extends TypeToken<RespProtocol<PostItem>> {
    final PostManager manager;

    PostItemTypeToken(PostManager manager) {
        this.manager = manager;
    }
}
