/*
 * Forwards player events to the recording activity's handler as message codes: 106 when the player
 * is prepared and 105 on every state change, whatever the new state. onStop sends nothing.
 */
package com.zaldarel.lita.module.posting;

import com.zaldarel.lita.media.audio.PlayerListener;

class SoundRecordingListener implements PlayerListener {

    final SoundRecordingActivity activity;

    SoundRecordingListener(SoundRecordingActivity act) {
        activity = act;
    }

    @Override
    public void onPrepared() {
        activity.mHandler.sendEmptyMessage(106);

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStateChanged(int newState) {
        activity.mHandler.sendEmptyMessage(105);
    }

}
