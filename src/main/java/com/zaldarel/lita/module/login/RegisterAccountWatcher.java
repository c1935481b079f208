package com.zaldarel.lita.module.login;

import android.widget.ImageView;

/**
 * Shows the register account field's clear icon (icon_female, which clears it) while the field holds text.
 */
class RegisterAccountWatcher extends ClearIconWatcher {

    RegisterAccountWatcher(LTLoginRegisterDialog dialog) {
        super(dialog);
    }

    @Override
    ImageView clearIcon() {
        return LTLoginRegisterDialog.registerViews.femaleIcon;
    }
}
