/*
 * Background task that deletes the posting screen's watermarked temporary image and preview files.
 */
package com.zaldarel.lita.module.posting;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;

class TempFileCleanTask extends AsyncTask<String, Void, String> {

    final PostingActivity activity;

    TempFileCleanTask(PostingActivity activity) {
        this.activity = activity;
    }

    /**
     * Each file is deleted only when activity.watermarked is true, and a path containing ".gif"
     * anywhere is left alone. The path arguments are ignored because the paths come from the
     * activity's fields, and the empty result carries no meaning.
     */
    protected String deleteTempFiles(String... path) {
        if (activity.watermarked && !TextUtils.isEmpty(activity.imagePath)
                && !activity.imagePath.contains(".gif")) {
            File tempImage = new File(activity.imagePath);
            if (tempImage.exists()) {
                tempImage.delete();
            }
        }

        if (activity.watermarked && !TextUtils.isEmpty(activity.previewPath)
                && !activity.previewPath.contains(".gif")) {
            File tempImage = new File(activity.previewPath);
            if (tempImage.exists()) {
                tempImage.delete();
            }
        }

        return "";
    }

    @Override
    protected String doInBackground(String... params) {
        // Runs on a background thread, so the file deletions stay off the UI thread.
        return deleteTempFiles(params);
    }

}
