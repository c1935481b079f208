/*
 * Forwards an unbind request's outcome to a handler. A parsed reply becomes message 4103 and a
 * network error becomes 4104, each with the request id in arg1 and the reply or VolleyError in
 * obj. ThirdPartyBindHandler reads these codes and updates the platform row.
 */
package com.zaldarel.lita.module.personal;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;

final class ThirdPartyUnbindListener implements ResponseListener {
    
    final Handler handler;

    ThirdPartyUnbindListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onRequestSuccess(int arg0, Object arg1) {
        handleResponse(arg0, (RespProtocol<Object>)arg1);
    }
    
    public void handleResponse(int requestId, RespProtocol<Object> result) {
        Message message = Message.obtain();
        message.what = 4103;
        message.arg1 = requestId;
        message.obj = result;
        handler.sendMessage(message);
    }


    @Override
    public void onRequestError(int arg0, VolleyError arg1) {
        Message message = Message.obtain();
        message.what = 4104;
        message.arg1 = arg0;
        message.obj = arg1;
        handler.sendMessage(message);
    }
    
    
}
