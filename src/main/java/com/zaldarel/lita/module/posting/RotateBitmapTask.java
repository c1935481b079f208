/*
 * Background task that cycles the edit preview through four states, using activity.sampleSize as a
 * step counter. The counter mod 4 selects either the unrotated previewBitmap or one of three
 * cached results of rotateBitmap on sourceBitmap, each built the first time it is needed. Only a
 * successful run shows the bitmap and advances the counter, so each completed run moves one step
 * forward.
 */
package com.zaldarel.lita.module.posting;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zaldarel.lita.util.BitmapUtils;

/**
 * Rotate Bitmap AsyncTask
 *
 */
class RotateBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    final EditImageActivity activity;

    RotateBitmapTask(EditImageActivity act) {
        activity = act;
    }

    protected Bitmap decodeRotatedBitmap(Void... params) {
        // Cancellation is checked only once, before any bitmap work starts.
        if (isCancelled()) {
            return null;
        }
        Bitmap rotatedBitmap = null;
        try {
            int sampleSize = activity.sampleSize;
            // Steps 0, 4, 8 use previewBitmap; 1, 5 use tempBitmapA; 2, 6 tempBitmapB; 3, 7
            // tempBitmapC. Java's % keeps the sign, so a negative counter reaches default and
            // reuses the current baseBitmap.
            switch (sampleSize % 4) {
                case 0: {
                    activity.baseBitmap = null;
                    activity.baseBitmap = activity.previewBitmap;
                    break;
                }
                case 1: {
                    // The slot is built from the counter value at its first use (1 for A) and
                    // reused on later visits (5, 9). sourceBitmap must already have been decoded
                    // by CompressImageRunnable.
                    if (activity.tempBitmapA == null) {
                        activity.tempBitmapA = BitmapUtils.rotateBitmap(
                                activity.sourceBitmap, activity.sampleSize);
                        activity.baseBitmap = activity.tempBitmapA;
                    } else {
                        activity.baseBitmap = null;
                        activity.baseBitmap = activity.tempBitmapA;
                    }
                    break;
                }
                case 2: {
                    if (activity.tempBitmapB == null) {
                        activity.tempBitmapB = BitmapUtils.rotateBitmap(
                                activity.sourceBitmap, activity.sampleSize);
                        activity.baseBitmap = activity.tempBitmapB;
                    } else {
                        activity.baseBitmap = null;
                        activity.baseBitmap = activity.tempBitmapB;
                    }
                    break;
                }
                case 3: {
                    if (activity.tempBitmapC == null) {
                        activity.tempBitmapC = BitmapUtils.rotateBitmap(
                                activity.sourceBitmap, activity.sampleSize);
                        activity.baseBitmap = activity.tempBitmapC;
                    } else {
                        activity.baseBitmap = null;
                        activity.baseBitmap = activity.tempBitmapC;
                    }
                    break;
                }
                default:
                    break;
            }
            // The cached slot is handed back as the result, so the UI shows the same object that
            // baseBitmap holds.
            rotatedBitmap = activity.baseBitmap;
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError leaves rotatedBitmap null. Nothing is then shown and the counter
            // does not advance, so the next run tries the same step again.
            e.printStackTrace();
        }
        return rotatedBitmap;
    }

    protected void onPreviewLoaded(Bitmap result) {
        super.onPostExecute(result);
        if (result != null) {
            activity.showPreview(result);
            // The counter advances only after the bitmap for the current step has been shown.
            activity.sampleSize++;
            // message 1 repositions the watermark
            activity.refreshHandler.sendEmptyMessageDelayed(1, 100);
        }
        // Unlike onCancelled, this path leaves the progress dialog alone, matching onPreExecute,
        // which does not show one.
        activity.currentTask = null;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return decodeRotatedBitmap(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        activity.currentTask = null;
        activity.dismissProgress();
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        onPreviewLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
