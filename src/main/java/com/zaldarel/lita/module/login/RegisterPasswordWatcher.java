package com.zaldarel.lita.module.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the register password field's clear icon (delete_additional_password) while the field holds text.
 */
class RegisterPasswordWatcher implements TextWatcher {

    final LTLoginRegisterDialog dialog;

    RegisterPasswordWatcher(LTLoginRegisterDialog dialog) {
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
        dialog.setViewVisible(LTLoginRegisterDialog.registerViews.clearIcon, s.length() > 0);
    }
}
