/*
 * Handler that, on any message, dismisses the dialog it was built with if that dialog is still
 * showing.
 */
package com.zaldarel.lita.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {
    final Dialog dialog;

    DismissHandler(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
