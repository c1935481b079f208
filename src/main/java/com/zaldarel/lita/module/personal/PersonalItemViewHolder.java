/*
 * A plain holder for the views of one MessageAdapter row. It keeps separate text and audio views
 * for the row's own content and for forwarded content, and its public fields are assigned from
 * outside.
 */
package com.zaldarel.lita.module.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarel.lita.view.AudioLayout;

class PersonalItemViewHolder {

    final MessageAdapter owner;

    PersonalItemViewHolder(MessageAdapter owner) {
        this.owner = owner;
    }

    public TextView nameView, timeView;
    public TextView countView;
    public TextView replyView;
    public ImageView medalImage;
    public ImageView avatarView, arrowImage;

    public AudioLayout audioView;
    public TextView forwardTextView;
    public AudioLayout forwardAudioView;
    public View contentView;
}
