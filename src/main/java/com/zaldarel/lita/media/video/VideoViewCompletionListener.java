/*
 * When playback ends, marks both current and target state as completed, then notifies the client's
 * completion listener before the media controller.
 */
package com.zaldarel.lita.media.video;

import android.media.MediaPlayer;

class VideoViewCompletionListener implements  MediaPlayer.OnCompletionListener{
	final VideoView	view;

	VideoViewCompletionListener(VideoView view) {
		this.view = view;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		view.currentState = 5; // playback completed
		view.targetState = 5;
		if (view.mediaController != null) {
		}
		if (view.onCompletionListener != null) {
			// Passes the view's own player rather than the callback's argument.
			view.onCompletionListener.onCompletion(view.mediaPlayer);
		}
		if(view.mediaController != null)
		{
			view.mediaController.onVideoCompleted();
		}
	}
}
