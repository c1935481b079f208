/*
 * Player callback for PostingActivity that ignores prepare and stop events and, on any state
 * change, clears the animation on the activity's play button when that button exists.
 */
package com.zaldarel.lita.module.posting;

import com.zaldarel.lita.media.audio.PlayerListener;

class PostingAudioListener implements PlayerListener {

    final PostingActivity activity;

    PostingAudioListener(PostingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStateChanged(int state) {
        if (activity.playButton != null) {
            activity.playButton.clearAnimation();
        }
    }
}
