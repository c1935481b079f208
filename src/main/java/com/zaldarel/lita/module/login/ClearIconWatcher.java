package com.zaldarel.lita.module.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

/**
 * Shows a form field's clear icon while the field holds text. Each field's watcher names its icon.
 */
abstract class ClearIconWatcher implements TextWatcher {

    final LTLoginRegisterDialog dialog;

    ClearIconWatcher(LTLoginRegisterDialog dialog) {
        this.dialog = dialog;
    }

    abstract ImageView clearIcon();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.setViewVisible(clearIcon(), s.length() > 0);
    }
}
