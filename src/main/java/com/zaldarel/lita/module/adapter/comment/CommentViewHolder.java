/*
 * Caches the views of one inflated comment item so bindCommentItem can rebind them without new
 * lookups.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarel.lita.view.AudioLayout;

public class CommentViewHolder {
    RelativeLayout replyLayout, quoteLayout;
    TextView nameText, contentText, quoteNameText;
    AudioLayout audioLayout, quoteAudioLayout;
}
