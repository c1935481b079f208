/*
 * Passes the outcome of a registration request to a Handler. A success posts message 4105 with the
 * response, typed with a RegisterJsonResult payload. An error posts 4112 with the VolleyError.
 * Unlike ObjectResultCallback, it leaves arg1 unset, so the receiver cannot tell requests apart by
 * id.
 */
package com.zaldarel.lita.module.personal;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.module.login.LTLoginRegisterDialog;
import com.zaldarel.lita.net.ResponseListener;

final class RegisterCallback implements ResponseListener {
    final Handler handler;

    RegisterCallback(Handler handler) {
        this.handler = handler;
    }

    public void notifySuccess(int requestType, RespProtocol<LTLoginRegisterDialog.RegisterJsonResult> response) {
        Message message = Message.obtain();
        message.what = 4105;
        message.obj = response;
        this.handler.sendMessage(message);
    }

    public void onRequestError(int requestType, VolleyError error) {
        Message message = Message.obtain();
        message.what = 4112;
        message.obj = error;
        this.handler.sendMessage(message);
    }

    public void onRequestSuccess(int requestType, Object object) {
        // Raw cast: the request must have been parsed as RespProtocol<RegisterJsonResult>.
        notifySuccess(requestType, (RespProtocol) object);
    }
}
