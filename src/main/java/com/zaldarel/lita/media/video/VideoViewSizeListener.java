/*
 * Records a changed video size in the VideoView and, when that size is known, fixes the surface
 * holder to it so the surface can match the video.
 */
package com.zaldarel.lita.media.video;

import android.media.MediaPlayer;

class VideoViewSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final VideoView	view;

	VideoViewSizeListener(VideoView view) {
		this.view = view;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		view.videoWidth = mp.getVideoWidth();
		view.videoHeight = mp.getVideoHeight();
		// A zero dimension is skipped, so the holder is never fixed to an empty size.
		if (view.videoWidth != 0 && view.videoHeight != 0) {
			// 视频大小发生变化时（即调用setDataSource之后）会走这儿
			view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
		}
	}
}
