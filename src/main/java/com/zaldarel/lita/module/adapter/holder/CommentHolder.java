/*
 * Caches the views of one comment row, filled by CommentRowAdapter.bindViews. Holds the header
 * with avatar and nickname, and a content frame that shows either text or an audio player. It also
 * holds a reply frame with text and audio variants, plus the like area with count, icon and time.
 */
package com.zaldarel.lita.module.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.view.AudioLayout;

public class CommentHolder extends RowViewHolder {

    public View root;

    public RelativeLayout header;
    public ImageView avatar;
    public TextView nickname;

    public FrameLayout contentFrame;
    public TextView text;
    public AudioLayout audio;

    public FrameLayout replyFrame;
    public LinearLayout replyLayout;
    public TextView replyName;
    public TextView replyText;
    public LinearLayout audioReplyLayout;
    public TextView audioReplyName;
    public AudioLayout replyAudio;

    public LinearLayout likeLayout;
    public TextView time;
    public TextView likeCount;
    public ImageView likeIcon;



}
