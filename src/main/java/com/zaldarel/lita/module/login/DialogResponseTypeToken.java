/*
 * Gson TypeToken whose subclassing captures the generic type RespProtocol<Object>; it also keeps a
 * reference to one LTLoginRegisterDialog.
 */
package com.zaldarel.lita.module.login;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

class DialogResponseTypeToken extends TypeToken<RespProtocol<Object>> {
    final LTLoginRegisterDialog dialog;

    DialogResponseTypeToken(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }
}
