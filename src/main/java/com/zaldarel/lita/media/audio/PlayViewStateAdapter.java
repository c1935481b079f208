/*
 * PlayerListener that turns player events into AudioPlayView calls: prepared syncs video playback
 * and resumes this row if it owns the player, a state change posts the stop message and a stop
 * resets the views.
 */
package com.zaldarel.lita.media.audio;

import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.media.video.VideoPlayerManager;

public class PlayViewStateAdapter implements PlayerListener {

	private AudioPlayView playView;

	public PlayViewStateAdapter(AudioPlayView playView) {
		this.playView = playView;
	}

	@Override
	public void onPrepared() {

        VideoPlayerManager.getInstance(LTApplication.appContext).syncPlayback();
		playView.resumeIfPlaying();
	}

	@Override
	public void onStateChanged(int what) {
		playView.onPlayStop(what);
	}

	@Override
	public void onStop() {
		playView.resetViews();
	}
}
