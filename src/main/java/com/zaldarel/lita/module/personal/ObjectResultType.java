/*
 * Gson type token that keeps the generic type RespProtocol<Object> for parsing a response at
 * runtime.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

class ObjectResultType extends TypeToken<RespProtocol<Object>> {
    final LTSetModel model;

    ObjectResultType(LTSetModel model) {
        this.model = model;
    }
}
