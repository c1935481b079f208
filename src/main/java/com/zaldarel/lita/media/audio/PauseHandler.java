/*
 * Pauses the shared player binder whenever it receives a message whose what is 1020, and drops
 * every other message.
 */
package com.zaldarel.lita.media.audio;

import android.os.Handler;
import android.os.Message;
import com.zaldarel.lita.util.Logger;

class PauseHandler extends Handler
{
    final MediaPlayerBinder player;

    PauseHandler(MediaPlayerBinder player)
    {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 1020)
        {
            Logger.logVerbose("MediaPlayerServer", "暂停");
            player.pause();
        }
    }
}
