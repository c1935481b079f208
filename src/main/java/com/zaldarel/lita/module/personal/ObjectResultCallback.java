package com.zaldarel.lita.module.personal;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;

/**
 * Forwards a result to the handler with the request type in arg1, so one handler can tell requests
 * apart: 4101 is success and 4102 is error.
 */
final class ObjectResultCallback implements ResponseListener {
    final Handler handler;

    ObjectResultCallback(Handler handler) {
        this.handler = handler;
    }

    public void notifySuccess(int paramInt, RespProtocol<Object> paramRespProtocol) {
        Message localMessage = Message.obtain();
        localMessage.what = 4101;
        localMessage.arg1 = paramInt;
        localMessage.obj = paramRespProtocol;
        this.handler.sendMessage(localMessage);
    }

    public void onRequestError(int paramInt, VolleyError paramVolleyError) {
        Message localMessage = Message.obtain();
        localMessage.what = 4102;
        localMessage.arg1 = paramInt;
        localMessage.obj = paramVolleyError;
        this.handler.sendMessage(localMessage);
    }

    public void onRequestSuccess(int paramInt, Object object) {
        notifySuccess(paramInt, (RespProtocol) object);
    }
}
