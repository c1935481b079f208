/*
 * Turns the result of a find-password request into feedback on LTLoginRegisterDialog, reaching its
 * views and context through that class's static fields. Both callbacks first hide the form's
 * progress bar and show its message view, so the form returns to its idle look whatever the
 * outcome. A server reply flows from onRequestSuccess into handleForgotPasswordResult. That method
 * toasts success and dismisses the dialog, or toasts failure and leaves the dialog open for
 * another try. A network error gives the same failure toast without dismissing.
 */
package com.zaldarel.lita.module.login;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;

/**
 * Handle forgot password response.
 */
class ForgotPasswordResponseHandler implements ResponseListener {

    final LTLoginRegisterDialog dialog;

    ForgotPasswordResponseHandler(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void handleForgotPasswordResult(int requestCode, RespProtocol<Object> response) {
        LTLoginRegisterDialog.findPasswordViews.progressBar.setVisibility(View.GONE);
        LTLoginRegisterDialog.findPasswordViews.messageView.setVisibility(View.VISIBLE);

        if (response.requestOk()) {
            Toast.makeText(LTLoginRegisterDialog.context,
                    LTLoginRegisterDialog.context.getResources().getString(R.string.find_password_succeeded),
                    Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } else {
            Toast.makeText(LTLoginRegisterDialog.context,
                    LTLoginRegisterDialog.context.getResources().getString(R.string.find_password_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestError(int requestCode, VolleyError error) {
        LTLoginRegisterDialog.findPasswordViews.progressBar.setVisibility(View.GONE);
        LTLoginRegisterDialog.findPasswordViews.messageView.setVisibility(View.VISIBLE);
        Toast.makeText(LTLoginRegisterDialog.context,
                LTLoginRegisterDialog.context.getResources().getString(R.string.find_password_failed),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object response) {
        // Unchecked cast: the request must deliver a parsed RespProtocol, otherwise a
        // ClassCastException is thrown here.
        handleForgotPasswordResult(requestCode, (RespProtocol<Object>) response);
    }

}
