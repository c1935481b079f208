/*
 * Gson TypeToken whose subclassing captures RespProtocol<LTLoginRegisterDialog.RegisterJsonResult>
 * for parsing; it also holds one dialog reference.
 */
package com.zaldarel.lita.module.login;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

class RegisterResultTypeToken extends TypeToken<RespProtocol<LTLoginRegisterDialog.RegisterJsonResult>> {
    final LTLoginRegisterDialog dialog;

    RegisterResultTypeToken(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }
}
