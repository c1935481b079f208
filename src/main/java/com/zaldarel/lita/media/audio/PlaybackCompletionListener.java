/*
 * When a track finishes, reports state 0 to any listener, forgets the current URL, clears the
 * binder's state and then asks it to play the next item.
 */
package com.zaldarel.lita.media.audio;

import android.media.MediaPlayer;
import com.zaldarel.lita.util.Logger;

/**
* 播放结束监听器
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
    final MediaPlayerBinder actions;

    PlaybackCompletionListener(MediaPlayerBinder actions)
    {
        this.actions = actions;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        Logger.logVerbose("PlayerActionImpl", "播放结束");

        if (actions.listener != null)
            actions.listener.onStateChanged(0);


        actions.currentUrl = "";

        actions.clearState();
        actions.playNext();
    }
}
