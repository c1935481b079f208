/*
 * Handles the reply to a login request made from the login views of LTLoginRegisterDialog. A reply
 * counts as success only when requestOk holds and data is non-null. The data is stored in the
 * dialog's registerResult before handleRegisterResult uses it, then a success toast is shown and
 * the uid logged. Any other reply, or a network error, hides the progress bar, shows the email
 * hint and re-enables both inputs so the user can try again.
 */
package com.zaldarel.lita.module.login;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;
import com.zaldarel.lita.util.Logger;

class LoginSuccessHandler implements ResponseListener {

    final LTLoginRegisterDialog dialog;

    LoginSuccessHandler(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void handleLoginSuccess(int requestCode,
                                   RespProtocol<LTLoginRegisterDialog.RegisterJsonResult> response) {
        // The success path leaves the login views as they are; only the failure paths restore them
        // here.
        if (response.requestOk() && response.data != null) {
            dialog.registerResult = response.data;
            dialog.handleRegisterResult(dialog.registerResult);

            Toast.makeText(LTLoginRegisterDialog.context,
                    LTLoginRegisterDialog.context.getResources().getString(R.string.login_succeeded),
                    Toast.LENGTH_SHORT).show();

            Logger.logInfo("login", "登录成功  uid:" + dialog.registerResult.uid);
        } else {
            LTLoginRegisterDialog.loginViews.progressBar.setVisibility(View.GONE);
            LTLoginRegisterDialog.loginViews.emailHint.setVisibility(View.VISIBLE);
            LTLoginRegisterDialog.loginViews.emailInput.setEnabled(true);
            LTLoginRegisterDialog.loginViews.passwordInput.setEnabled(true);

            // The server message is appended after a space; a null msg prints as the word null.
            Toast.makeText(LTLoginRegisterDialog.context,
                    LTLoginRegisterDialog.context.getResources().getString(R.string.login_warn_failed)
                            + " " + response.msg,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestError(int requestCode, VolleyError error) {
        LTLoginRegisterDialog.loginViews.progressBar.setVisibility(View.GONE);
        LTLoginRegisterDialog.loginViews.emailHint.setVisibility(View.VISIBLE);
        LTLoginRegisterDialog.loginViews.emailInput.setEnabled(true);
        LTLoginRegisterDialog.loginViews.passwordInput.setEnabled(true);
        Toast.makeText(LTLoginRegisterDialog.context,
                LTLoginRegisterDialog.context.getResources().getString(R.string.login_warn_failed),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object response) {
        // Unchecked cast: the request must deliver a RespProtocol parsed with a RegisterJsonResult
        // payload.
        handleLoginSuccess(requestCode, (RespProtocol<LTLoginRegisterDialog.RegisterJsonResult>) response);
    }
}
