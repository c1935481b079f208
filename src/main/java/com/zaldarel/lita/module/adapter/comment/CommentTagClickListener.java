/*
 * Click listener that CommentTagRow creates for its views, holding that row; its onClick takes no
 * action.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.view.View;

class CommentTagClickListener implements View.OnClickListener {
    final CommentTagRow row;

    CommentTagClickListener(CommentTagRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
    }
}
