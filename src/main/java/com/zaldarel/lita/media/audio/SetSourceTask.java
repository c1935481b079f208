/*
 * Background task that passes its first parameter to the binder's setSource and returns nothing.
 */
package com.zaldarel.lita.media.audio;

class SetSourceTask extends LocalTask<String, Void, Void>
{

    final MediaPlayerBinder player;

    SetSourceTask(MediaPlayerBinder player)
    {
        this.player = player;
    }

    @Override
    protected Void doInBackground(String... params)
    {
        player.setSource(params[0]);
        return null;
    }

}
