/*
 * Gson type token for RespProtocol<Object>, used by kind posts.
 */
package com.zaldarel.lita.module.stats;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

final class ShareRespToken
        extends TypeToken<RespProtocol<Object>> {
}
