/*
 * Gson type token for a RespProtocol response whose payload is read as a plain Object.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

final class EmptyRespTypeToken extends TypeToken<RespProtocol<Object>>{
}
