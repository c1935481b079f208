/*
 * Gson type token for parsing a registration reply as a RespProtocol of the login dialog's
 * RegisterJsonResult.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.module.login.LTLoginRegisterDialog.RegisterJsonResult;

final class RegisterResultType extends TypeToken<RespProtocol<RegisterJsonResult>> {
}
