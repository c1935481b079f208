/*
 * Opens the soft keyboard on the edit-user-info activity's text field when run.
 */
package com.zaldarel.lita.module.personal;

import com.zaldarel.lita.util.InputUtils;

class SaveUserInfoRunnable implements Runnable {
    final LTEditUserInfoActivity activity;

    SaveUserInfoRunnable(LTEditUserInfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        InputUtils.showKeyboard(this.activity, this.activity.editText);
    }
}
