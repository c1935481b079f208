/*
 * Once started, stops and releases a VideoTextureView's MediaPlayer on its own thread, then clears
 * the player and resets both states to idle.
 */
package com.zaldarel.lita.media.video;

class ReleasePlayerThread extends Thread {
	final VideoTextureView	view;

	ReleasePlayerThread(VideoTextureView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.mediaPlayer != null) {
			try {
				// The inner catch lets release still run when stop throws.
				try {
					view.mediaPlayer.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
				view.mediaPlayer.release();
				view.mediaPlayer = null;
				view.currentState = 0; // idle
				view.targetState = 0; // idle
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
