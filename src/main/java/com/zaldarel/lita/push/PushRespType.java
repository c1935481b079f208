/*
 * Gson TypeToken subclass whose getType() gives RespProtocol<Object> for reportPush's request.
 */
package com.zaldarel.lita.push;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

class PushRespType extends TypeToken<RespProtocol<Object>> {
    final PushManager manager;

    PushRespType(PushManager manager) {
        this.manager = manager;
    }
}
