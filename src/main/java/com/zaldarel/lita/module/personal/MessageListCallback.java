/*
 * Sends a message-list request's outcome to LTMessageCenterModel: a parsed reply as message 2 with
 * the RespProtocol, and a failure as 2457 with the VolleyError. Refresh results use 3 instead, so
 * the model can tell a list load from a refresh.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.MessageListInfo;
import com.zaldarel.lita.net.ResponseListener;

class MessageListCallback implements ResponseListener {
    final LTMessageCenterModel messageModel;

    MessageListCallback(LTMessageCenterModel admin) {
        messageModel = admin;
    }

    public void handleMessages(final int id, RespProtocol<MessageListInfo> response) {
        // Send message.
        messageModel.sendMessage(2, response);
    }

    @Override
    public void onRequestError(final int id, VolleyError e) {
        // Send message.
        messageModel.sendMessage(2457, e);
    }

    @Override
    public void onRequestSuccess(final int id, Object result) {
        handleMessages(id, (RespProtocol<MessageListInfo>) result);
    }
}
