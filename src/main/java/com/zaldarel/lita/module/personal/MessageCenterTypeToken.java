/*
 * Gson type token for a RespProtocol carrying MessageListInfo; subclassing records the generic
 * type for Gson, and the instance keeps the model it was created for.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.MessageListInfo;

class MessageCenterTypeToken extends TypeToken<RespProtocol<MessageListInfo>> {
    final LTMessageCenterModel messageModel;

    MessageCenterTypeToken(LTMessageCenterModel admin) {
        super();
        messageModel = admin;
    }
}
