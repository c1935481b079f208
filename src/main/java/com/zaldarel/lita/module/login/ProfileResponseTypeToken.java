/*
 * Gson TypeToken that captures RespProtocol<Object> by subclassing, paired with one
 * LTLoginRegisterDialog reference.
 */
package com.zaldarel.lita.module.login;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

class ProfileResponseTypeToken extends TypeToken<RespProtocol<Object>> {
    final LTLoginRegisterDialog dialog;

    ProfileResponseTypeToken(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }
}
