/*
 * Stores each buffering update's percentage in the VideoView's currentBufferPercentage field,
 * replacing the previous value.
 */
package com.zaldarel.lita.media.video;

import android.media.MediaPlayer;

class VideoViewBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final VideoView	view;

	VideoViewBufferingListener(VideoView view) {
		this.view = view;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		view.currentBufferPercentage = percent;
	}
}
