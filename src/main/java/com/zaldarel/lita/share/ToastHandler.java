/*
 * Handler for the share outcome codes: 4096 continues to ShareManager.shareToPlatform, while 4097
 * and 4098 show cancel and error toasts in the manager's activity. Any other code is ignored.
 */
package com.zaldarel.lita.share;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zaldarel.lita.R;

class ToastHandler extends Handler {

    final ShareManager owner;

    ToastHandler(ShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4096:
                owner.shareToPlatform();
                break;
            case 4097:
                Toast.makeText(owner.activity, R.string.roc_publish_cancel, Toast.LENGTH_SHORT).show();
                break;
            case 4098:
                Toast.makeText(owner.activity, R.string.roc_publish_error, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
