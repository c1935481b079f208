/*
 * Relays a reply whose data is a string to the settings model. A parsed reply goes out as message
 * 257 whatever its status, and a network error goes out as message 2458, which leaves all handling
 * to the model.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;

class StringResultListener implements ResponseListener {
    final LTSetModel model;

    StringResultListener(LTSetModel model) {
        this.model = model;
    }

    @Override
    public void onRequestSuccess(int arg0, Object arg1) {
        handleResponse(arg0, (RespProtocol<String>)arg1);
    }

    public void handleResponse(int requestId, RespProtocol<String> result) {
        model.sendMessage(257, result);
    }

    @Override
    public void onRequestError(int requestId, VolleyError arg1) {
        model.sendMessage(2458, arg1);
    }

}
