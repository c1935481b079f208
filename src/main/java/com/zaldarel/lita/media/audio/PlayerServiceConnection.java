/*
 * Stores the player binder on the client when the service connects and initialises it with the
 * client's context; a disconnect leaves the stored binder as it is.
 */
package com.zaldarel.lita.media.audio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PlayerServiceConnection implements ServiceConnection
{
    final MediaPlayerClient client;

    PlayerServiceConnection(MediaPlayerClient client)
    {
        this.client = client;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        // A binder of any other type is ignored, which leaves the client unbound.
        if(service instanceof MediaPlayerBinder){
            client.service = (MediaPlayerBinder) service;
            client.service.init(client.context);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {

    }

}
