/*
 * Back key handler for the update dialog: a second back press within one second cancels all queued
 * API requests and finishes the host activity; otherwise it shows a toast and starts the
 * one-second window.
 */
package com.zaldarel.lita.module.mainpage;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;

/**
 * 响应返回事件
 */

 class SpecialUpdateKeyListener implements DialogInterface.OnKeyListener {

    LTSpecialUpdateDialog dialog;
    public SpecialUpdateKeyListener(LTSpecialUpdateDialog updateDialog) {
        dialog = updateDialog;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.dialog.lastShownTime == 0) {
                Toast.makeText(this.dialog.hostActivity, R.string.back_to_exit, Toast.LENGTH_SHORT).show();
                this.dialog.lastShownTime = System.currentTimeMillis();
            } else {
                // Example: a press 1500 ms after the last toast shows it again; one at 600 ms
                // exits.
                if (System.currentTimeMillis() - this.dialog.lastShownTime > 1000) {
                    Toast.makeText(this.dialog.hostActivity, R.string.back_to_exit, Toast.LENGTH_SHORT).show();
                    this.dialog.lastShownTime = System.currentTimeMillis();
                } else {
                    LTApplication.apiClient.requestQueue.cancelAll();
                    this.dialog.hostActivity.finish();
                }
            }
        }
        // Returns true for every key, so the dialog consumes them all.
        return true;
    }

}
