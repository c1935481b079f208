/*
 * After each edit, sets the activity's counterView to the number of characters left under the
 * introduction limit.
 */
package com.zaldarel.lita.module.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaldarel.lita.R;

/**
 * Shows how many characters of the introduction are left: introduction_max_length less the
 * current length.
 */
class InputWatcher implements TextWatcher {
    final LTEditUserInfoActivity activity;

    InputWatcher(LTEditUserInfoActivity activity) {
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
        // The limit is read from resources on every change, and the count goes below zero once the
        // text is longer than the limit.
        int left = activity.getResources().getInteger(R.integer.introduction_max_length) - s.length();
        activity.counterView.setText(String.valueOf(left));
    }
}
