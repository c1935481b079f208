/*
 * Turns messages into follow updates. Code 102 calls asyncUpdateFollow with true and 103 with
 * false, each with the string payload carried in an AsyncResult. Messages without a payload, or
 * with any other code, are ignored.
 */
package com.zaldarel.lita.module.personal;

import android.os.Handler;
import android.os.Message;

import com.zaldarel.lita.module.core.callback.AsyncResult;

class FollowingHandler extends Handler {
    final LTFollowingAndFollowerActivity activity;

    FollowingHandler(LTFollowingAndFollowerActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (msg.obj == null) {
            return;
        }
        String str = (String) ((AsyncResult) msg.obj).result;
        switch (msg.what) {
            default:
                return;
            case 102:
                this.activity.asyncUpdateFollow(str, true);
                return;
            case 103:
                this.activity.asyncUpdateFollow(str, false);
                return;
        }
    }
}
