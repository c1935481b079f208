/*
 * Gson type token that keeps RespProtocol<String> for parsing string-valued replies.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

class StringResultType extends TypeToken<RespProtocol<String>> {
    final LTSetModel model;

    StringResultType(LTSetModel model) {
        this.model = model;
    }
}
