/*
 * Background task that loads the picture at picturePath into the edit screen. It first reads only
 * the file's size and works out the image height at the screen width. An image taller than twice
 * the screen is decoded in full and flagged previewOnly. Otherwise a scaled preview is decoded and
 * a thread starts to build the rotation source. On OutOfMemoryError it decodes at half size in
 * RGB_565 and tries again, up to five attempts. The progress dialog is shown before the work
 * starts and dismissed on completion or cancellation, and both paths clear currentTask.
 */
package com.zaldarel.lita.module.posting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.util.BitmapUtils;
import com.zaldarel.lita.util.Logger;
import com.zaldarel.lita.util.ScreenUtils;

class InitPreviewTask extends AsyncTask<Void, Void, Bitmap> {

    final EditImageActivity activity;

    InitPreviewTask(EditImageActivity act) {
        activity = act;
    }

    protected Bitmap compressPreview(Void... params) {

        // Cancellation is checked only here; a cancel that arrives during decoding takes effect
        // when AsyncTask routes the result to onCancelled.
        if (isCancelled()) {
            return null;
        }
        // Up to five attempts. A successful attempt returns at once, so the loop repeats only
        // after an OutOfMemoryError.
        for (int times = 0; times < 5; times++) {
            Logger.logDebug("EditImageActivity",
                    "initPreviewBitmap , getCompressBitmap, times = "
                            + times);
            try {
                WindowManager manager = (WindowManager) activity
                        .getApplicationContext().getSystemService(
                                Context.WINDOW_SERVICE);
                // imageLeft and imageTop are reused to hold the screen width and height in pixels.
                activity.imageLeft = manager.getDefaultDisplay().getWidth();
                activity.imageTop = manager.getDefaultDisplay().getHeight();
                com.zaldarel.lita.util.Logger.logVerbose("EditImageActivity", "屏幕的宽度："
                        + activity.imageLeft);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds only outWidth and outHeight are filled in, and no pixel
                // memory is allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(activity.picturePath, options);
                activity.imageRight = options.outWidth;
                activity.imageBottom = options.outHeight;
                // Image height after scaling its width to the screen width. A 1000x6000 file on a
                // 1080-wide screen gives 6000 / (1000 / 1080) = 6480.
                float fileRatio = (float) activity.imageBottom
                        / ((float) activity.imageRight / activity.imageLeft);
                // On a screen 1920 pixels high the limit is 3840, so the 6480 example takes this
                // branch. The reused options now decode the file at full size, and no rotation
                // source is prepared.
                if (fileRatio > activity.imageTop * 2.0F) {
                    activity.previewOnly = true;
                    options.inJustDecodeBounds = false;
                    activity.baseBitmap = BitmapFactory.decodeFile(
                            activity.picturePath, options);
                } else {
                    // The status bar height is read only on this path, right before the scaled
                    // decode that takes it.
                    activity.statusBarHeight = ScreenUtils.getStatusBarHeight();
                    activity.previewBitmap = BitmapUtils.decodeScaledBitmap(
                            activity.picturePath, activity.imageLeft,
                            activity.imageTop, activity.statusBarHeight,
                            activity.activity, 500.0F);
                    com.zaldarel.lita.util.Logger.logVerbose(
                            "EditImageActivity",
                            ""
                                    + (activity.previewBitmap.getWidth() + activity.previewBitmap
                                            .getHeight()));
                    // baseBitmap and previewBitmap are the same object here; RotateBitmapTask's
                    // step 0 later comes back to previewBitmap.
                    activity.baseBitmap = activity.previewBitmap;
                    //Create a new thread to compress the bitmap which needed for rotate.
                    new Thread(new CompressImageRunnable(this)).start();
                }
                // The bitmap may still be null if the decode could not read the file.
                return activity.baseBitmap;
            } catch (OutOfMemoryError e) {
                // After an out-of-memory failure, inSampleSize 2 halves both dimensions (a quarter
                // of the pixels) and RGB_565 uses 2 bytes per pixel. inPurgeable and
                // inInputShareable are deprecated hints that newer Android versions ignore.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inSampleSize = 2;
                try {
                    // This result is stored, but the loop goes on, so the next attempt tries the
                    // full-size path again and may replace it.
                    activity.baseBitmap = BitmapFactory.decodeFile(
                            activity.picturePath, options);
                } catch (OutOfMemoryError error2) {
                    // This runs on the task's thread, so the toast is shown from the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity.activity,
                                    activity.getResources().getString(R.string.bitmap_oom),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }

        // Reached only when all five attempts threw OutOfMemoryError; it returns whatever
        // baseBitmap last held, which may be null.
        return activity.baseBitmap;
    }

    protected void onPreviewReady(Bitmap result) {
        // This calls the base onPostExecute, which does nothing, and not the override that
        // forwards back to this method.
        super.onPostExecute(result);

        if (result != null) {
            activity.showPreview(result);
            // message 1 repositions the watermark
            activity.refreshHandler.sendEmptyMessageDelayed(1, 100);
        }
        // currentTask is cleared even when the result is null, so CancelTaskListener no longer
        // refers to a finished task.
        activity.currentTask = null;
        activity.dismissProgress();

    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return compressPreview(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // A cancelled task skips onPostExecute, so this path must do the same cleanup.
        activity.currentTask = null;
        activity.dismissProgress();
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        onPreviewReady(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground; both completion paths dismiss the progress
        // again.
        activity.showProgress(false);
    }
}
