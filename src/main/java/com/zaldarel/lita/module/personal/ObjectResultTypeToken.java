/*
 * Gson type token for a response whose payload stays a plain Object.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

final class ObjectResultTypeToken extends TypeToken<RespProtocol<Object>> {
    ObjectResultTypeToken() {
    }
}
