/*
 * Shows a short toast on the application context for each reply. Any response that arrives shows
 * the success string, without checking requestOk, and a request error shows the failure string.
 */
package com.zaldarel.lita.module.stats;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;

final class ToastCallback implements ResponseListener {

    public void showSuccessToast(int requestId, RespProtocol<Object> data) {
        Toast.makeText(LTApplication.appContext, R.string.lit_statusOk, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestError(int requestId, VolleyError error) {
        Toast.makeText(LTApplication.appContext,R.string.lit_statusFailed,Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(int requestId, Object response) {
        // The cast is unchecked, and showSuccessToast never reads the value, so the reply's
        // content has no effect on the toast.
        showSuccessToast(requestId, (RespProtocol<Object>) response);
    }
}
