/*
 * Gson type token for a response whose payload is LTCollectionModel.CollectionPids.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

final class CollectionPidsType extends TypeToken<RespProtocol<LTCollectionModel.CollectionPids>> {
    CollectionPidsType() {
    }
}
