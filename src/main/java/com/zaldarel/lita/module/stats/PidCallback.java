/*
 * Reports a follow request's result to a Handler as a message. A success message carries the pid
 * and the follow flag as text, while a failed reply and a network error both send the empty
 * failure message.
 */
package com.zaldarel.lita.module.stats;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;

final class PidCallback implements ResponseListener {

    final boolean isFollow;
    final Handler handler;
    final String pid;

    PidCallback(String pid, boolean isFollow, Handler handler){
        this.pid = pid;
        this.isFollow = isFollow;
        this.handler = handler;
    }

    // 4113 reports success to the handler, 4114 failure
    public void handleStateResult(int requestId, RespProtocol<Object> data){
        // The response and the handler must both be non-null; neither is checked.
        if (data.requestOk()) {
            Message message = Message.obtain();
            message.what = 4113;
            // Example: pid "88" with isFollow true gives "88,1", and with false gives "88,0".
            message.obj = pid + (isFollow?",1":",0");
            handler.sendMessage(message);
        }else{
            handler.sendEmptyMessage(4114);
        }
    }

    @Override
    public void onRequestError(int requestId, VolleyError error) {
        handler.sendEmptyMessage(4114);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(int requestId, Object response) {
        handleStateResult(requestId, (RespProtocol<Object>) response);
    }
}
