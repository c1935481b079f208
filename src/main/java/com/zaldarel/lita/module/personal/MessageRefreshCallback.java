/*
 * Sends a message refresh's outcome to LTMessageCenterModel: a parsed reply as message 3, which
 * MessageListCallback does not use, and a failure as 2457 with the VolleyError, a code shared with
 * that callback.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.MessageListInfo;
import com.zaldarel.lita.net.ResponseListener;

class MessageRefreshCallback implements ResponseListener {

    final LTMessageCenterModel messageModel;

    MessageRefreshCallback(LTMessageCenterModel admin) {
        messageModel = admin;
    }

    public void handleMessageRefresh(final int id, RespProtocol<MessageListInfo> response) {
        // Send message.
        messageModel.sendMessage(3, response);
    }

    @Override
    public void onRequestError(final int id, VolleyError e) {
        // Send message.
        messageModel.sendMessage(2457, e);
    }

    @Override
    public void onRequestSuccess(final int id, Object result) {
        // The request id is dropped; only the response reaches the model.
        handleMessageRefresh(id, (RespProtocol<MessageListInfo>) result);
    }
}
