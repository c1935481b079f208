package com.zaldarel.lita.module.login;

import android.widget.ImageView;

/**
 * Shows the find-password field's clear icon while the field holds text.
 */
class FindPasswordWatcher extends ClearIconWatcher {

    FindPasswordWatcher(LTLoginRegisterDialog dialog) {
        super(dialog);
    }

    @Override
    ImageView clearIcon() {
        return LTLoginRegisterDialog.findPasswordViews.iconView;
    }
}
