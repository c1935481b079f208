/*
 * Compresses the file at pendingPicturePath off the UI thread while a loading dialog is shown,
 * then dispatches on cropMode. Both crop modes start the crop screen, ONLY_ADD_WATERMARK opens the
 * editor, and any other value returns resultIntent with RESULT_OK.
 */
package com.zaldarel.lita.module.posting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.zaldarel.lita.R;
import com.zaldarel.lita.util.BitmapUtils;
import com.zaldarel.lita.util.DialogUtils;

/**
 * Compresses the picked image, then crops it, adds a watermark or returns it.
 */
class WatermarkCropTask extends AsyncTask<Void, Void, Void> {

    final ImageSelectActivity activity;
    Dialog progressDialog;
    final Intent resultIntent;

    WatermarkCropTask(ImageSelectActivity act, Intent intent) {
        activity = act;
        resultIntent = intent;
    }

    @Override
    protected void onPreExecute() {
        // Created on the UI thread before the work starts; onTaskFinished treats it as the signal
        // that the flow is still wanted.
        progressDialog = DialogUtils.createLoadingDialog(activity,
                R.string.new_post_image_compressing);
    }

    protected Void compressImage(Void... params) {
        BitmapUtils.compressFile(activity.pendingPicturePath);
        return null;
    }

    protected void onTaskFinished(Void result) {
        // The next step runs only while the dialog is still showing; if it is missing or already
        // dismissed, the compressed file stays and nothing follows.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
            // ADD_WATERMARK_AND_CROP and ONLY_CROP both go to cropping here.
            if (activity.cropMode == WatermarkMode.ADD_WATERMARK_AND_CROP) {
                activity.startCropActivity(activity.pendingPicturePath);
            } else if (activity.cropMode == WatermarkMode.ONLY_ADD_WATERMARK) {
                activity.openEditor(activity.pendingPicturePath);
            } else if (activity.cropMode == WatermarkMode.ONLY_CROP) {
                activity.startCropActivity(activity.pendingPicturePath);
            } else {
                // This branch also covers a null cropMode, since every test above is an ==
                // comparison.
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return compressImage(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onTaskFinished(result);
    }

}
