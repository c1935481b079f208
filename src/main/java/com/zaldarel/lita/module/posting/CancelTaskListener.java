/*
 * Dialog cancel listener that stops the edit screen's current background task, if any, and clears
 * the reference so other code no longer sees a running task.
 */
package com.zaldarel.lita.module.posting;

import android.content.DialogInterface;

/**
 * Cancels the running task when the dialog is cancelled.
 *
 */
class CancelTaskListener implements DialogInterface.OnCancelListener {
    final EditImageActivity activity;

    CancelTaskListener(EditImageActivity act) {
        activity = act;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        if (activity.currentTask != null) {
            // cancel(false) does not interrupt doInBackground; AsyncTask then calls onCancelled
            // instead of onPostExecute.
            activity.currentTask.cancel(false);
            activity.currentTask = null;
        }
    }
}
