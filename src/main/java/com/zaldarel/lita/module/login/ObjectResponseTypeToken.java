/*
 * Gson TypeToken capturing RespProtocol<Object> through subclassing, holding one
 * LTLoginRegisterDialog reference.
 */
package com.zaldarel.lita.module.login;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

class ObjectResponseTypeToken extends TypeToken<RespProtocol<Object>> {
    final LTLoginRegisterDialog dialog;

    ObjectResponseTypeToken(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }
}
