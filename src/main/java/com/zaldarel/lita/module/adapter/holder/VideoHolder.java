/*
 * Video row views: play count and duration labels, a sizing container, and a play button whose
 * tags VideoRowAdapter reads.
 */
package com.zaldarel.lita.module.adapter.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VideoHolder extends MediaHolder{

    public TextView playCount;
    public TextView duration;
    public ImageView playButton;
    public RelativeLayout container;
}
