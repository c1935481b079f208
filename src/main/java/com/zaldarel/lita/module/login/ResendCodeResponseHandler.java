/*
 * Reports failures of a resend-code request as a toast on LTLoginRegisterDialog's static context.
 * A reply with requestOk gives no feedback at all. A failed reply and a network error show the
 * same message, and no views are touched either way.
 */
package com.zaldarel.lita.module.login;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;

/**
 * Handle resend code response.
 */
class ResendCodeResponseHandler implements ResponseListener {

    final LTLoginRegisterDialog dialog;

    ResendCodeResponseHandler(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void handleResendResult(int requestCode, RespProtocol<Object> response) {
        if (response.requestOk()) {

        } else {
            Toast.makeText(LTLoginRegisterDialog.context,
                    LTLoginRegisterDialog.context.getResources().getString(R.string.login_warn_resend_code_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestError(int requestCode, VolleyError error) {
        Toast.makeText(LTLoginRegisterDialog.context,
                LTLoginRegisterDialog.context.getResources().getString(R.string.login_warn_resend_code_failed),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object response) {
        // Unchecked cast: the request must deliver a parsed RespProtocol.
        handleResendResult(requestCode, (RespProtocol<Object>) response);
    }
}
