/*
 * Hides one row's play controls and cover 200 ms after VideoPlayerManager.play starts a video, so
 * the new player shows through.
 */
package com.zaldarel.lita.media.video;

import android.view.View;

class DelayedHideRunnable implements Runnable {
	final VideoPlayerManager	owner;
	final PlayItemHolder item;

	DelayedHideRunnable(VideoPlayerManager owner, PlayItemHolder item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void run() {
		// INVISIBLE keeps the controls' space in the layout, while GONE also removes the cover's
		// space.
		item.controlView.setVisibility(View.INVISIBLE);
		item.coverView.setVisibility(View.GONE);
	}
}
