/*
 * Pauses playback when the phone rings and resumes it when the call ends. On ringing, if the
 * shared MediaPlayer is playing, its position is saved on the binder and pausedByCall is set. On
 * idle, that flag plus a positive saved position trigger a seek back to the saved spot and a
 * restart.
 */
package com.zaldarel.lita.media.audio;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import com.zaldarel.lita.util.Logger;

class PhoneCallListener extends PhoneStateListener
{

    final MediaPlayerBinder player;

    /**
     * Set only by the ringing-time pause, so idle only restarts playback that this listener
     * paused.
     */
    boolean pausedByCall = false;

    PhoneCallListener(MediaPlayerBinder player)
    {
        this.player = player;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber)
    {

        switch (state)
        {
            case TelephonyManager.CALL_STATE_IDLE:
                if (pausedByCall && player.getSavedPosition() > 0)
                {
                    Logger.logVerbose("position", "断电:" + player.getSavedPosition());
                    //恢复来电前的播放位置
                    player.seekTo(player.getSavedPosition());
                    player.start();
                    pausedByCall = false;
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                if (MediaPlayerServer.mediaPlayer.isPlaying())
                {
                    player.savePosition(MediaPlayerServer.mediaPlayer.getCurrentPosition());
                    player.pause();
                    pausedByCall = true;
                }
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
