package com.zaldarel.lita.module.login;

import android.widget.ImageView;

/**
 * Shows the register nickname field's clear icon (delete_nickname) while the field holds text.
 */
class RegisterNicknameWatcher extends ClearIconWatcher {

    RegisterNicknameWatcher(LTLoginRegisterDialog dialog) {
        super(dialog);
    }

    @Override
    ImageView clearIcon() {
        return LTLoginRegisterDialog.registerViews.checkIcon;
    }
}
