/*
 * Stops the server's player when it receives the stop broadcast action.
 */
package com.zaldarel.lita.media.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StopActionReceiver extends BroadcastReceiver{
    final MediaPlayerServer server;

    StopActionReceiver(MediaPlayerServer server) {
        this.server = server;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, or a server whose binder is not yet set, is ignored.
        if("lita.intent.action.AUDIO_PLAY_STOP".equals(intent.getAction()) && server.binder!= null){
            server.binder.stop();
        }
    }
}
