/*
 * Runnable that, when run, shows the soft keyboard for the share dialog's input field, using the
 * activity of the listener's ShareManager.
 */
package com.zaldarel.lita.share;

import com.zaldarel.lita.util.InputUtils;

class DelayedFocusTask implements Runnable {

    final ShareDialogShowListener owner;

    DelayedFocusTask(ShareDialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InputUtils.showKeyboard(owner.owner.activity, owner.input);
    }
}
