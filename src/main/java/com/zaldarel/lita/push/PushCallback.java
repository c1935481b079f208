/*
 * Listens for the result of the push-id report sent by PushManager.reportPush. Both success and
 * error are only logged under the lita-gcm tag.
 */
package com.zaldarel.lita.push;

import android.util.Log;

import com.android.volley.VolleyError;
import com.zaldarel.lita.net.ResponseListener;

class PushCallback implements ResponseListener<Object> {
    final PushManager manager;

    PushCallback(PushManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRequestError(int cookie, VolleyError err) {
        Log.d("lita-gcm", "error" + err);
    }

    @Override
    public void onRequestSuccess(int cookie, Object respData) {
        Log.d("lita-gcm", "success" + respData);
    }
}
