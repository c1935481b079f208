/*
 * Forwards activity results from an LTActivity to the Facebook UiLifecycleHelper that tracks the
 * native share dialog, so the dialog's outcome reaches a FacebookShareCallback built around this
 * forwarder; ShareManager registers it right after presenting that dialog.
 */
package com.zaldarel.lita.share;

import android.content.Intent;

import com.facebook.UiLifecycleHelper;
import com.zaldarel.lita.module.ActivityResultListener;

class ActivityResultForwarder implements ActivityResultListener {
    final ShareManager helper;
    final UiLifecycleHelper lifecycleHelper;

    ActivityResultForwarder(ShareManager helper, UiLifecycleHelper lifecycleHelper) {
        this.helper = helper;
        this.lifecycleHelper = lifecycleHelper;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        lifecycleHelper.onActivityResult(requestCode, resultCode, data, new FacebookShareCallback(this));
    }
}
