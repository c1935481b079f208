/*
 * Turns a MediaPlayer error into an attempt to play the same item in an external app, through
 * VideoPlayerManager.playFallback.
 */
package com.zaldarel.lita.media.video;

import android.media.MediaPlayer;

class ErrorFallbackListener implements MediaPlayer.OnErrorListener {

	final VideoPlayerManager	owner;
	final PlayItemHolder item;

	ErrorFallbackListener(VideoPlayerManager owner, PlayItemHolder item) {
		this.owner = owner;
		this.item = item;
	}
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		owner.playFallback(item);
		// Returning true tells the calling error listener that this error was handled here.
		return true;
	}
}
