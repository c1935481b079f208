/*
 * Gson TypeToken capturing RespProtocol<LTLoginRegisterDialog.RegisterJsonResult>, so replies can
 * be parsed into the nested result type; keeps its dialog.
 */
package com.zaldarel.lita.module.login;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

class RegisterResultRetryTypeToken extends
        TypeToken<RespProtocol<LTLoginRegisterDialog.RegisterJsonResult>> {
    final LTLoginRegisterDialog dialog;

    RegisterResultRetryTypeToken(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }
}
