/*
 * Passes network results to a Handler. A success posts message 4101 with the response, and a
 * failure posts 4102 with the VolleyError. Both put the request id in arg1, so the receiver can
 * tell requests apart. Messages come from Message.obtain's pool.
 */
package com.zaldarel.lita.module.personal;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;

final class ObjectResultCallback implements ResponseListener {
    final Handler handler;

    ObjectResultCallback(Handler handler) {
        this.handler = handler;
    }

    public void notifySuccess(int requestId, RespProtocol<Object> response) {
        Message msg = Message.obtain();
        msg.what = 4101;
        msg.arg1 = requestId;
        msg.obj = response;
        this.handler.sendMessage(msg);
    }

    public void onRequestError(int requestId, VolleyError error) {
        Message msg = Message.obtain();
        msg.what = 4102;
        msg.arg1 = requestId;
        msg.obj = error;
        this.handler.sendMessage(msg);
    }

    public void onRequestSuccess(int requestId, Object object) {
        // Raw cast: the request must have been parsed as a RespProtocol.
        notifySuccess(requestId, (RespProtocol) object);
    }
}
