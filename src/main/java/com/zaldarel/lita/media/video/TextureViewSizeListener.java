/*
 * Records the video size the player reports in the texture view; unlike the VideoView version, it
 * resizes no surface.
 */
package com.zaldarel.lita.media.video;

import android.media.MediaPlayer;

class TextureViewSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final VideoTextureView	view;

	TextureViewSizeListener(VideoTextureView view) {
		this.view = view;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// Reads the size from the player rather than from the callback's arguments.
		view.videoWidth = mp.getVideoWidth();
		view.videoHeight = mp.getVideoHeight();
	}
}
