/*
 * Runs once the texture view's player is prepared. It marks the state, enables pausing and
 * seeking, notifies the client listener and the controller, records the video size and applies any
 * pending seek. It starts playback when the target state is playing (3) and either the surface
 * already matches the video size or that size is still unknown. On a size mismatch the start is
 * left to onSurfaceTextureSizeChanged.
 */
package com.zaldarel.lita.media.video;

import android.media.MediaPlayer;

class TextureViewPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoTextureView	view;

	TextureViewPreparedListener(VideoTextureView view) {
		this.view = view;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		view.currentState = 2; // prepared
		view.canPause = view.canSeekBack = view.canSeekForward = true;
		if (view.onPreparedListener != null) {
			view.onPreparedListener.onPrepared(view.mediaPlayer);
		}

		if (view.mediaController != null) {
			view.mediaController.setEnabled(true);
		}
		view.videoWidth = mp.getVideoWidth();
		view.videoHeight = mp.getVideoHeight();

		int seekToPosition = view.seekWhenPrepared;
		// Zero means no seek position is pending.
		if (seekToPosition != 0) {
			view.seekTo(seekToPosition);
		}
		// A zero width or height means the size is not known yet, which leads to the else branch.
		if (view.videoWidth != 0 && view.videoHeight != 0) {
			if (view.surfaceWidth != view.videoWidth || view.surfaceHeight != view.videoHeight) {
				// This will be handled by
				// onSurfaceTextureSizeChanged()
			} else if (view.targetState == 3) {
				// Restart video playback if the state is PLAYING
				view.start();
				if (view.mediaController != null) {
					if (view.getWindowToken() != null) {
					}
				}
			} else if (!view.isPlaying()) {
				if (seekToPosition != 0 || view.getCurrentPosition() > 0) {
					if (view.mediaController != null) {
					}
				}
			}
		} else {
			// We don't know the video size yet, but should start
			// playback anyway
			if (view.targetState == 3) {
				view.start();
			}
		}
		// A pending resume is completed here only once: the view is unsuspended and the flag
		// cleared before playback restarts.
		if (view.resumePending) {
			view.setSuspended(false);
			view.resumePending = false;
			if (view.targetState == 3) {
				view.start();
			}
			if (view.mediaController != null) {
				if (view.getWindowToken() != null) {
				}
			}
		}
		if (view.mediaController != null) {
			// The controller hears about preparation last, after any start or seek above.
			view.mediaController.onVideoPrepared();
		}
	}
}
