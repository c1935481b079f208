package com.zaldarel.lita.module.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the register nickname field's clear icon (delete_nickname) while the field holds text.
 */
class RegisterNicknameWatcher implements TextWatcher {

    final LTLoginRegisterDialog dialog;

    RegisterNicknameWatcher(LTLoginRegisterDialog dialog) {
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
        dialog.setViewVisible(LTLoginRegisterDialog.registerViews.checkIcon, s.length() > 0);
    }
}
