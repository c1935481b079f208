/*
 * A Handler that finishes the personal home page activity on every message it gets, whatever the
 * message's what or obj.
 */
package com.zaldarel.lita.module.personal;

import android.os.Handler;
import android.os.Message;

class PersonalHomeFinishHandler extends Handler {

    final LTPersonalHomePageActivity activity;

    PersonalHomeFinishHandler(LTPersonalHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.finish();
    }
}
