/*
 * Dialog click handler that, for any button it is attached to, calls the activity's cleanUp and
 * opens SoundRecordingActivity with request code 2 so the result can be matched. It then closes
 * the dialog.
 */
package com.zaldarel.lita.module.posting;

import android.content.DialogInterface;
import android.content.Intent;

class RecordPromptListener implements DialogInterface.OnClickListener {

    final PostingActivity activity;

    RecordPromptListener(PostingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cleanUp();
        Intent intent = new Intent(activity, SoundRecordingActivity.class);
        activity.startActivityForResult(intent, 2);
        dialog.dismiss();
    }
}
