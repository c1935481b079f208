/*
 * Dismiss listener that removes pending what-0 messages from its handler, so a delayed
 * auto-dismiss message is dropped once the dialog has closed.
 */
package com.zaldarel.lita.util;

import android.content.DialogInterface;
import android.os.Handler;

final class CancelMessageListener implements DialogInterface.OnDismissListener {
    final Handler handler;

    CancelMessageListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (handler != null) {
            handler.removeMessages(0);
        }

    }

}
