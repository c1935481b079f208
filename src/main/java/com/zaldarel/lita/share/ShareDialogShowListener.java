/*
 * When the share dialog appears, posts a DelayedFocusTask to run 300 ms later, which raises the
 * keyboard for this listener's input field.
 */
package com.zaldarel.lita.share;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

class ShareDialogShowListener implements DialogInterface.OnShowListener{

    final ShareManager owner;

    final EditText input;

    ShareDialogShowListener(ShareManager owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Handler() binds to the calling thread's looper, so the task runs on the thread that
        // delivered onShow.
        new Handler().postDelayed(new DelayedFocusTask(this), 300);
    }
}
