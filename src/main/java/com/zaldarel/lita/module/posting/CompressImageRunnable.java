/*
 * Background job started by InitPreviewTask that decodes the picture a second time, scaled to the
 * screen width, into sourceBitmap, which RotateBitmapTask rotates.
 */
package com.zaldarel.lita.module.posting;

import com.zaldarel.lita.util.BitmapUtils;

/**
 * Decodes the scaled source bitmap used for rotation.
 *
 */
class CompressImageRunnable implements Runnable {

    final InitPreviewTask task;

    CompressImageRunnable(InitPreviewTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // imageLeft holds the screen width here, because InitPreviewTask stores it there before
        // starting this thread.
        task.activity.sourceBitmap = BitmapUtils
                .decodeScaledBitmapByWidth(task.activity.picturePath,
                        task.activity.imageLeft, 500.0F);
    }
}
