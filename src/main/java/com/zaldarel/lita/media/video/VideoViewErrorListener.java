/*
 * Logs a MediaPlayer error, puts the VideoView into the error state, tells the controller, and
 * gives the client's error listener a chance to handle it.
 */
package com.zaldarel.lita.media.video;

import android.media.MediaPlayer;

import com.zaldarel.lita.util.Logger;

class VideoViewErrorListener implements MediaPlayer.OnErrorListener {
	final VideoView	view;

	VideoViewErrorListener(VideoView view) {
		this.view = view;
	}

	@Override
	public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
		Logger.logInfo(view.TAG, "Error: " + framework_err + ","
				+ impl_err);
		view.currentState = -1; // error
		view.targetState = -1;
		if (view.mediaController != null) {
			view.mediaController.onVideoError();
		}
		if (view.onErrorListener == null || !view.onErrorListener.onError(view.mediaPlayer, framework_err, impl_err)) {
			if (view.getWindowToken() != null) {
			}
		}
		// Always returning true marks the error as handled, so MediaPlayer does not go on to call
		// the completion listener.
		return true;
	}
}
