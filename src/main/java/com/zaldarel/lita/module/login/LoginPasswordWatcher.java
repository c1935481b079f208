package com.zaldarel.lita.module.login;

import android.widget.ImageView;

/**
 * Shows the login password field's clear icon while the field holds text.
 */
class LoginPasswordWatcher extends ClearIconWatcher {

    LoginPasswordWatcher(LTLoginRegisterDialog dialog) {
        super(dialog);
    }

    @Override
    ImageView clearIcon() {
        return LTLoginRegisterDialog.loginViews.passwordIcon;
    }
}
