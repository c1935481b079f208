/*
 * Runnable posted to the binder's handler that calls the player listener's onPrepared, but only if
 * a listener is set when it runs.
 */
package com.zaldarel.lita.media.audio;

/**
 * 通知监听器播放已准备
 */
class PreparedNotifier implements Runnable
{

    final PreparedListener prepared;

    PreparedNotifier(PreparedListener prepared)
    {
        this.prepared = prepared;
    }

    @Override
    public void run()
    {
        if (prepared.actions.listener != null)
            prepared.actions.listener.onPrepared();
    }
}
