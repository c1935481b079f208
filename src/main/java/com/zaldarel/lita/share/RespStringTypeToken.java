/*
 * Gson type token that captures the generic type RespProtocol<String>, so a response can be parsed
 * with its String payload kept.
 */
package com.zaldarel.lita.share;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

class RespStringTypeToken extends TypeToken<RespProtocol<String>> {

    final ShareManager owner;

    RespStringTypeToken(ShareManager owner) {
        this.owner = owner;
    }
}
