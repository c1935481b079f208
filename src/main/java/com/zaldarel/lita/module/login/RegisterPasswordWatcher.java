package com.zaldarel.lita.module.login;

import android.widget.ImageView;

/**
 * Shows the register password field's clear icon (delete_additional_password) while the field holds text.
 */
class RegisterPasswordWatcher extends ClearIconWatcher {

    RegisterPasswordWatcher(LTLoginRegisterDialog dialog) {
        super(dialog);
    }

    @Override
    ImageView clearIcon() {
        return LTLoginRegisterDialog.registerViews.clearIcon;
    }
}
