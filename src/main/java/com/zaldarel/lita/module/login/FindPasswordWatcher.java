package com.zaldarel.lita.module.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the find-password field's clear icon while the field holds text.
 */
class FindPasswordWatcher implements TextWatcher {

    final LTLoginRegisterDialog dialog;

    FindPasswordWatcher(LTLoginRegisterDialog dialog) {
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
        dialog.setViewVisible(LTLoginRegisterDialog.findPasswordViews.iconView, s.length() > 0);
    }
}
