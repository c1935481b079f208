/*
 * Background task that saves the edit result and closes the edit screen. Without a visible
 * watermark the original picture stays as it is, and only a GIF is also written to gifPreviewPath;
 * with a watermark the composite is saved to workingPath. On success the activity returns
 * RESULT_OK with the paths and an isWatermark flag; on failure it returns RESULT_CANCELED and
 * shows a toast. In both cases it finishes.
 */
package com.zaldarel.lita.module.posting;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zaldarel.lita.R;

class SaveImageTask extends AsyncTask<Void, Void, Boolean> {

    final EditImageActivity activity;

    SaveImageTask(EditImageActivity act) {
        activity = act;
    }

    protected Boolean saveImage(Void... params) {

        if (isCancelled()) {
            return false;
        }
        // With no watermark a non-GIF needs no file work and counts as saved.
        if (!activity.watermarkVisible) {
            boolean isSave = true;
            // This is a contains test, not an extension test, so any path holding ".gif" anywhere,
            // a folder name included, takes this branch.
            if (activity.picturePath.contains(".gif")) {
                isSave = activity.saveOriginalTo(activity.gifPreviewPath);
            }
            return isSave;
        }

        // The result of saveComposite decides success for the watermark case.
        return activity.saveComposite(activity.workingPath);
    }

    protected void onSaveFinished(Boolean result) {
        super.onPostExecute(result);

        // Cleared before the result branch, so both outcomes leave no task reference.
        activity.currentTask = null;

        if (result) {

            Intent resultIntent = new Intent();
            // watermarkVisible is read again on the UI thread; it has to match the value seen in
            // saveImage, or the returned paths will not match what was written.
            if (!activity.watermarkVisible) {
                resultIntent.putExtra("imagePath", activity.picturePath);
                if (activity.picturePath.contains(".gif")) {
                    resultIntent.putExtra("previewImagePath",
                            activity.gifPreviewPath);
                }
                resultIntent.putExtra("isWatermark", false);
            } else {
                resultIntent.putExtra("isWatermark", true);
                // With a watermark the caller receives the composite in workingPath, not the
                // original picture.
                resultIntent.putExtra("imagePath", activity.workingPath);
            }

            activity.setResult(Activity.RESULT_OK, resultIntent);

        } else {

            activity.setResult(Activity.RESULT_CANCELED);
            Toast.makeText(activity.activity,
                    R.string.new_post_start_add_image_failed,
                    Toast.LENGTH_SHORT).show();
        }

        // The screen closes on both outcomes; there is no retry.
        activity.finish();
        activity.dismissProgress();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return saveImage(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        activity.currentTask = null;
        activity.dismissProgress();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSaveFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress(false);
    }
}
