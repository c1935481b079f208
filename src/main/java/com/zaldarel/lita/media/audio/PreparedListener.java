/*
 * Starts playback from the beginning once the shared MediaPlayer is prepared, unless the binder
 * was stopped in the meantime or canPlay refuses. It first syncs video playback and marks the
 * binder as prepared, then posts the listener's onPrepared to the binder's handler.
 */
package com.zaldarel.lita.media.audio;

import android.media.MediaPlayer;
import com.zaldarel.lita.media.video.VideoPlayerManager;

/**
 * 播放准备完毕监听器
 */
class PreparedListener implements MediaPlayer.OnPreparedListener
{
    final MediaPlayerBinder actions;

    PreparedListener(MediaPlayerBinder actions)
    {
        this.actions = actions;
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        /** 播放器已经准备好了 **/
        if (!actions.stopped)
        {
            if (!actions.canPlay())
                return;
            VideoPlayerManager.getInstance(actions.context).syncPlayback();
            actions.currentUrl = "";
            actions.prepared = true;

            MediaPlayerServer.mediaPlayer.seekTo(0);

            MediaPlayerServer.mediaPlayer.start();

            actions.handler.post(new PreparedNotifier(PreparedListener.this));

        }
    }
}
