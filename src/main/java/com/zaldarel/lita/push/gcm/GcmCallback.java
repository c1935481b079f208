/*
 * Listens for the result of GcmPushChannel.uploadToken's request. Success and error are both only
 * logged under LITA_GCM.
 */
package com.zaldarel.lita.push.gcm;

import android.util.Log;

import com.android.volley.VolleyError;
import com.zaldarel.lita.net.ResponseListener;

class GcmCallback implements ResponseListener<Object> {
    final GcmPushChannel channel;

    GcmCallback(GcmPushChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onRequestError(int cookie, VolleyError err) {
        Log.d("LITA_GCM", "error" + err);
    }

    @Override
    public void onRequestSuccess(int cookie, Object respData) {
        Log.d("LITA_GCM", "success" + respData);
    }
}
