package com.zaldarel.lita.module.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the register account field's clear icon (icon_female, which clears it) while the field holds text.
 */
class RegisterAccountWatcher implements TextWatcher {

    final LTLoginRegisterDialog dialog;

    RegisterAccountWatcher(LTLoginRegisterDialog dialog) {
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
        dialog.setViewVisible(LTLoginRegisterDialog.registerViews.femaleIcon, s.length() > 0);
    }
}
