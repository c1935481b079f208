/*
 * Main-thread handler that InitPreviewTask and RotateBitmapTask post to 100 ms after showing a
 * preview, giving the new bitmap time to be laid out. Message codes other than 1 are ignored.
 */
package com.zaldarel.lita.module.posting;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that repositions the watermark.
 *
 */
class RefreshHandler extends Handler {

    final EditImageActivity activity;

    RefreshHandler(EditImageActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 1:
                // A hidden watermark is left where it was until it becomes visible again.
                if (activity.watermarkVisible) {
                    activity.positionWatermark();
                }
                break;
        }
    }
}
