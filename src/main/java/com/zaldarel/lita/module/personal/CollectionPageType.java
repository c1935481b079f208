/*
 * Gson type token that captures RespProtocol<PostListInfo> for parsing a collection page response;
 * it also holds the model passed in.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;

class CollectionPageType extends TypeToken<RespProtocol<PostListInfo>> {
    final LTCollectionModel model;

    CollectionPageType(LTCollectionModel model) {
        this.model = model;
    }
}
