/*
 * Dismiss listener that sends a MobclickAgent analytics event when the share dialog closes, but
 * only while the ShareManager's shareEnabled flag is set.
 */
package com.zaldarel.lita.share;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class ShareDialogDismissListener implements DialogInterface.OnDismissListener{

    final ShareManager owner;

    ShareDialogDismissListener(ShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.shareEnabled) {
            MobclickAgent.onEvent(owner.activity, "E060B07");
        }
    }
}
