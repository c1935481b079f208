package com.zaldarel.lita.net;

import com.android.volley.VolleyError;

/**
 * Receives the outcome of a request together with the id it was sent with.
 */
public interface ResponseListener<T> {

    void onRequestSuccess(int requestId, T response);

    void onRequestError(int requestId, VolleyError error);
}
