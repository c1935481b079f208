/*
 * Handles the reply to a request made from the user-info views of LTLoginRegisterDialog, reaching
 * them through that class's static fields. Both callbacks first show the email hint again and hide
 * the progress bar. On requestOk it hands the dialog's stored registerResult, not this reply's
 * data, to handleRegisterResult, so registerResult must already be set by an earlier register or
 * login reply. Any other reply, and a network error, toast a submit failure.
 */
package com.zaldarel.lita.module.login;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;

/**
 * Handle login response.
 */
class LoginResponseHandler implements ResponseListener {

    final LTLoginRegisterDialog dialog;

    LoginResponseHandler(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void handleLoginResult(int requestCode, RespProtocol<Object> response) {
        LTLoginRegisterDialog.userInfoViews.emailHint.setVisibility(View.VISIBLE);
        LTLoginRegisterDialog.userInfoViews.progressBar.setVisibility(View.GONE);

        if (response.requestOk()) {
            dialog.handleRegisterResult(dialog.registerResult);

        } else {
            Toast.makeText(LTLoginRegisterDialog.context,
                    LTLoginRegisterDialog.context.getResources().getString(R.string.user_info_warn_submit_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestError(int requestCode, VolleyError error) {
        LTLoginRegisterDialog.userInfoViews.emailHint.setVisibility(View.VISIBLE);
        LTLoginRegisterDialog.userInfoViews.progressBar.setVisibility(View.GONE);
        Toast.makeText(LTLoginRegisterDialog.context,
                LTLoginRegisterDialog.context.getResources().getString(R.string.user_info_warn_submit_failed),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object response) {
        // Unchecked cast: the request must deliver a parsed RespProtocol.
        handleLoginResult(requestCode, (RespProtocol<Object>) response);
    }

}
