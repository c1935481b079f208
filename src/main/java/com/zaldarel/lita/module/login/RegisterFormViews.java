/*
 * Holder for the register form's email and password inputs, their hints and icons, and a progress
 * bar, bound to one LTLoginRegisterDialog.
 */
package com.zaldarel.lita.module.login;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class RegisterFormViews {

    final LTLoginRegisterDialog dialog;

    EditText emailInput;
    EditText passwordInput;

    TextView emailHint;
    TextView passwordHint;

    ImageView emailIcon;
    ImageView passwordIcon;

    ProgressBar progressBar;

    RegisterFormViews(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }
}
