/*
 * Connects the VideoView's SurfaceHolder lifecycle to the player. Creation stores the holder and
 * opens the video, a resize may start playback once the surface matches the video size, and
 * destruction drops the holder and tells the controller.
 */
package com.zaldarel.lita.media.video;

import android.view.SurfaceHolder;

class VideoViewSurfaceHolderCallback implements SurfaceHolder.Callback {
	final VideoView	view;

	VideoViewSurfaceHolderCallback(VideoView view) {
		this.view = view;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// 视频大小发生变化时（即调用setDataSource之后）会走这儿
		view.surfaceWidth = w;
		view.surfaceHeight = h;
		boolean isValidState = (view.targetState == 3); // playing
		// Playback starts only on an exact match, e.g. a 640x360 video on a 640x360 surface; other
		// sizes do not start it here.
		boolean hasValidSize = (view.videoWidth == w && view.videoHeight == h);
		if (view.mediaPlayer != null && isValidState && hasValidSize) {
			// Applies a seek that was requested before preparation.
			if (view.seekWhenPrepared != 0) {
				view.seekTo(view.seekWhenPrepared);
			}
			view.start();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try
		{
			// The holder is stored before openVideo is called, and any exception from either is
			// printed rather than thrown to the surface system.
			view.surfaceHolder = holder;
			view.openVideo();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so later code sees that no surface is available.
		view.surfaceHolder = null;
		if (view.mediaController != null) {
			view.mediaController.onSurfaceDestroyed();
		}
	}
}
