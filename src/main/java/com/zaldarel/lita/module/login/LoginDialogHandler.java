/*
 * Handler, bound to the looper of the thread that constructs it, that shows the soft keyboard for
 * an input of LTLoginRegisterDialog. It holds the dialog only weakly, so queued messages do not
 * keep a dismissed dialog alive, and it drops messages once the dialog is collected.
 */
package com.zaldarel.lita.module.login;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import java.lang.ref.WeakReference;

class LoginDialogHandler extends Handler {

    private WeakReference<LTLoginRegisterDialog> dialogRef;

    public LoginDialogHandler(LTLoginRegisterDialog dialog) {
        dialogRef = new WeakReference<LTLoginRegisterDialog>(dialog);
    }

    @Override
    public void handleMessage(Message msg) {
        LTLoginRegisterDialog dialog = dialogRef.get();

        if (dialog == null) {
            return;
        }

        switch (msg.what) {
            // what 0 expects msg.obj to be the EditText passed to showKeyboard; any other what is
            // ignored.
            case 0: {
                LTLoginRegisterDialog.showKeyboard((EditText) msg.obj);
                break;
            }
            default:
                break;
        }
    }
}
