/*
 * Gson TypeToken subclass whose getType() gives RespProtocol<Object> for uploadToken's request.
 */
package com.zaldarel.lita.push.gcm;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;

class GcmRespType extends TypeToken<RespProtocol<Object>> {
    final GcmPushChannel channel;

    GcmRespType(GcmPushChannel channel) {
        this.channel = channel;
    }
}
