/*
 * Caps the text of an editable field at the posting activity's maxLength and keeps its
 * remaining-characters counter current after every edit.
 */
package com.zaldarel.lita.module.posting;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.zaldarel.lita.R;

class TextLimitWatcher implements TextWatcher {
    final PostingActivity activity;

    TextLimitWatcher(PostingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example with maxLength 140: pasting text up to 145 characters deletes 140..145, shows 0
        // and a toast ending in 140; at 130 characters the counter shows 10.
        int pos = s.length();
        if (pos > activity.maxLength) {
            // Deleting here triggers the watcher again; that second pass finds exactly maxLength
            // characters and sets 0 through the else branch.
            s.delete(activity.maxLength, pos);
            activity.lengthCounter.setText("0");
            Toast.makeText(activity.mContext, activity.getResources().getString(R.string.post_thread_content_text_limit_exceeded_warning) + activity.maxLength,
                    Toast.LENGTH_SHORT).show();
        } else {
            int left = activity.maxLength - pos;
            activity.lengthCounter.setText("" + left);
        }
    }
}
