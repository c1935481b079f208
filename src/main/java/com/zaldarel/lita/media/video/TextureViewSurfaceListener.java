/*
 * Ties the TextureView's SurfaceTexture lifecycle to the player. An available texture is wrapped
 * in a Surface and the video opened, destruction drops and releases that Surface, and a size
 * change may start playback.
 */
package com.zaldarel.lita.media.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class TextureViewSurfaceListener implements TextureView.SurfaceTextureListener {
	final VideoTextureView	view;

	TextureViewSurfaceListener(VideoTextureView view) {
		this.view = view;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		try
		{
			view.surface = new Surface(surface);
			view.openVideo();
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		Surface oldSurface = view.surface;
		// The field is cleared before the controller is notified, so nothing reads a surface that
		// is about to be released.
		view.surface = null;
		if (view.mediaController != null) {
			view.mediaController.onSurfaceDestroyed();
		}
		if (oldSurface != null) {
			oldSurface.release();
		}
		// Returning false tells TextureView not to release the SurfaceTexture itself.
		return false;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
		view.surfaceWidth = width;
		view.surfaceHeight = height;
		boolean isValidState = (view.targetState == 3); // playing
		// Playback starts only on an exact match, e.g. a 640x360 video on a 640x360 surface; a
		// 1280x720 surface does not start it here.
		boolean hasValidSize = (view.videoWidth == width && view.videoHeight == height);
		if (view.mediaPlayer != null && isValidState && hasValidSize) {
			// Applies a seek that was requested before preparation.
			if (view.seekWhenPrepared != 0) {
				view.seekTo(view.seekWhenPrepared);
			}
			view.start();
		}
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {		
	}
}
