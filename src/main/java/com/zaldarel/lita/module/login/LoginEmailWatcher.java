package com.zaldarel.lita.module.login;

import android.widget.ImageView;

/**
 * Shows the login email field's clear icon while the field holds text.
 */
class LoginEmailWatcher extends ClearIconWatcher {

    LoginEmailWatcher(LTLoginRegisterDialog dialog) {
        super(dialog);
    }

    @Override
    ImageView clearIcon() {
        return LTLoginRegisterDialog.loginViews.emailIcon;
    }
}
