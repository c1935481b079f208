/*
 * Handles player errors by dropping the current URL, resetting the shared MediaPlayer and logging
 * the error codes.
 */
package com.zaldarel.lita.media.audio;

import android.media.MediaPlayer;
import com.zaldarel.lita.util.Logger;

// 播放错误监听
class PlaybackErrorListener implements MediaPlayer.OnErrorListener
{
    final MediaPlayerBinder actions;

    PlaybackErrorListener(MediaPlayerBinder actions)
    {
        this.actions = actions;
    }

    /**
     * 播放异常
     * -1003 请求404，资源不可播放
     */

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        actions.currentUrl = "";/** 清空当前播放url **/
        if (what == 261 && extra == -1003)
            Logger.logVerbose("PlayerActionImpl", "url is 404");

        // Reset returns the player to its idle state so that a new source can be set.
        MediaPlayerServer.mediaPlayer.reset();
        if (what != -38 || extra != 0)
            Logger.logVerbose("PlayerActionImpl", "播放出错" + what + "," + extra);
        // Returning false makes Android call the completion listener next, which moves on to the
        // next item.
        return false;
    }
}
