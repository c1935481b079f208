/*
 * Media row holder plus an audio player view, a play-count label that RefreshHandler updates, and
 * a second time label.
 */
package com.zaldarel.lita.module.adapter.holder;

import android.widget.TextView;

import com.zaldarel.lita.media.audio.AudioPlayView;

public class AudioHolder extends MediaHolder{

    public AudioPlayView audioView;
    public TextView playCount;
    public TextView timeText2;
}
