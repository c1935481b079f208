package com.zaldarel.lita.module.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the login password field's clear icon while the field holds text.
 */
class LoginPasswordWatcher implements TextWatcher {

    final LTLoginRegisterDialog dialog;

    LoginPasswordWatcher(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.setViewVisible(LTLoginRegisterDialog.loginViews.passwordIcon, s.length() > 0);
    }
}
