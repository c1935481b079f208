/*
 * Holds a feedback row's content and time text views, so recycled rows skip the view lookup.
 */
package com.zaldarel.lita.module.personal;

import android.widget.TextView;

class FeedbackViewHolder {
    TextView contentView;
    TextView timeView;
    final FeedbackAdapter adapter;

    FeedbackViewHolder(FeedbackAdapter adapter) {
        this.adapter = adapter;
    }
}
