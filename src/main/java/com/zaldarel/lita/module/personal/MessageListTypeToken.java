/*
 * Gson type token for a RespProtocol carrying MessageListInfo that also stores the model passed to
 * it.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.MessageListInfo;

class MessageListTypeToken extends TypeToken<RespProtocol<MessageListInfo>> {
    final LTMessageCenterModel messageModel;

    MessageListTypeToken(LTMessageCenterModel admin) {
        super();
        messageModel = admin;
    }
}
