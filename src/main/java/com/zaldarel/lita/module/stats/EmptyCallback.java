/*
 * Response listener that discards both outcomes. A success is cast to RespProtocol and passed to
 * handleEmptyResult, which does nothing, and errors are ignored.
 */
package com.zaldarel.lita.module.stats;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;

final class EmptyCallback implements ResponseListener {

    public void handleEmptyResult(int requestId, RespProtocol<Object> data) {

    }

    @Override
    public void onRequestError(int requestId, VolleyError error) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(int requestId, Object response) {
        handleEmptyResult(requestId, (RespProtocol<Object>) response);
    }
}
