/*
 * Holds the views of one following row, so FollowingAdapter.getView can rebind a recycled row
 * without looking them up again.
 */
package com.zaldarel.lita.module.personal;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class FollowingViewHolder {
    final FollowingAdapter owner;

    public ImageView avatarView;
    public TextView nameView;
    public TextView introView;
    public ImageButton followButton;
    FollowingViewHolder(FollowingAdapter owner) {
        this.owner = owner;
    }
}
