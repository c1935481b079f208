/*
 * Handles the reply to a registration request from LTLoginRegisterDialog, reaching its form views,
 * context and current page through that class's static fields. Both callbacks first hide the
 * progress bar and show the gender hint. A successful reply with data marks the result ready,
 * stores it in registerResult for later handlers, moves the dialog to the user-info page and locks
 * it against back press and outside touches. Any other reply, or a network error, re-enables the
 * name, email and phone inputs and logs the failure.
 */
package com.zaldarel.lita.module.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;
import com.zaldarel.lita.util.Logger;

/**
 * Handle register response.
 */
class RegisterResponseHandler implements ResponseListener {

    final LTLoginRegisterDialog dialog;

    RegisterResponseHandler(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void handleRegisterResult(int requestCode,
                                     RespProtocol<LTLoginRegisterDialog.RegisterJsonResult> response) {
        LTLoginRegisterDialog.registerViews.progressBar.setVisibility(View.GONE);
        LTLoginRegisterDialog.registerViews.genderHint.setVisibility(View.VISIBLE);

        if (response.requestOk() && response.data != null) {
            dialog.resultReady = true;
            dialog.registerResult = response.data;
            Toast.makeText(LTLoginRegisterDialog.context,
                    LTLoginRegisterDialog.context.getResources().getString(R.string.register_succeeded),
                    Toast.LENGTH_SHORT).show();

            dialog.showUserInfoPage(LTLoginRegisterDialog.currentPage);
            // From here on the user-info page cannot be left by back press or by tapping outside
            // the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            LTLoginRegisterDialog.registerViews.phoneInput.setEnabled(true);
            LTLoginRegisterDialog.registerViews.nameInput.setEnabled(true);
            LTLoginRegisterDialog.registerViews.emailInput.setEnabled(true);

            Logger.logInfo("lita_login", "注册失败 code:" + response.code + " msg:" + response.msg);

            // An empty server message gives no toast, leaving the re-enabled inputs as the only
            // feedback.
            if (!TextUtils.isEmpty(response.msg)) {
                Toast.makeText(LTLoginRegisterDialog.context,
                        response.msg,
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onRequestError(int requestCode, VolleyError error) {
        LTLoginRegisterDialog.registerViews.progressBar.setVisibility(View.GONE);
        LTLoginRegisterDialog.registerViews.genderHint.setVisibility(View.VISIBLE);
        LTLoginRegisterDialog.registerViews.phoneInput.setEnabled(true);
        LTLoginRegisterDialog.registerViews.nameInput.setEnabled(true);
        LTLoginRegisterDialog.registerViews.emailInput.setEnabled(true);
        Toast.makeText(LTLoginRegisterDialog.context,
                LTLoginRegisterDialog.context.getResources().getString(R.string.register_warn_submit_failed),
                Toast.LENGTH_SHORT).show();
        // Logs both the message, which may be null, and the full toString of the error.
        Logger.logInfo("lita_login", "注册失败 error:" + error.getMessage());

        Logger.logInfo("lita_login", "注册失败 error:" + error.toString());
    }

    @Override
    public void onRequestSuccess(int requestCode, Object response) {
        // Unchecked cast: the request must deliver a RespProtocol parsed with a RegisterJsonResult
        // payload.
        handleRegisterResult(requestCode, (RespProtocol<LTLoginRegisterDialog.RegisterJsonResult>) response);
    }
}
