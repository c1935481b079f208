/*
 * Gson type token for a registration response whose payload stays a plain Object.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

final class RegisterResultType2 extends TypeToken<RespProtocol<Object>> {
}
