/*
 * Toggles audio playback for the AudioLayout it holds, driving the layout's shared player and
 * status views. A tap starts playback when the player is on this layout's path but not prepared.
 * It stops playback and resets the views when the player is prepared. When another path is loaded,
 * it releases the player and then plays this path.
 */
package com.zaldarel.lita.view;

import android.view.View;

import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.media.video.VideoPlayerManager;

class AudioPlayClickListener implements View.OnClickListener {
	final AudioLayout layout;

	AudioPlayClickListener(AudioLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.audioPlayer.getPath() == layout.getPlayPath()) {
			if (!layout.audioPlayer.isPrepared()) {
				layout.progressView.setVisibility(View.VISIBLE);
				layout.statusView.setVisibility(View.GONE);
				layout.trumpetView.setVisibility(View.GONE);
				layout.audioPlayer.setTitle(layout.getPlayPath());
				layout.audioPlayer.play(layout.getPlayPath());
				layout.audioPlayer.setCallback(layout);
				VideoPlayerManager.getInstance(LTApplication.appContext)
						.syncPlayback();
			} else {
				layout.audioPlayer.stop();
				layout.resetPlayViews();
			}
		} else {
			// Releasing first drops whatever other path the shared player held before this
			// layout's path starts.
			layout.audioPlayer.release();
			layout.progressView.setVisibility(View.VISIBLE);
			layout.statusView.setVisibility(View.GONE);
			layout.trumpetView.setVisibility(View.GONE);
			layout.audioPlayer.setTitle(layout.getPlayPath());
			layout.audioPlayer.play(layout.getPlayPath());
			layout.audioPlayer.setCallback(layout);
			VideoPlayerManager.getInstance(LTApplication.appContext)
					.syncPlayback();
		}
	}
}
