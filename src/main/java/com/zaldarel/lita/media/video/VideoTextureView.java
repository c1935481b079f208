/*
 * Wraps an Android MediaPlayer that draws into this view's surface and exposes it through
 * PlayerControl to a MicroMediaController. openVideo returns early until both the uri and the
 * surface are set, so it has to be called again once the missing one arrives. Player callbacks go
 * to separate listener classes that are given this view and reach its package-private fields. A
 * start, pause or seek made before the player is ready is kept in targetState or seekWhenPrepared
 * and not applied to the player.
 */
package com.zaldarel.lita.media.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.zaldarel.lita.util.Logger;

/**
 * Plays one video onto a TextureView. States: -1 error, 0 idle, 1 preparing, 2 prepared,
 * 3 playing, 4 paused, 5 completed. The player opens once both the path and the surface are
 * there; targetState holds what was asked for meanwhile.
 */
@SuppressLint("NewApi")
public class VideoTextureView extends TextureView implements PlayerControl {

	final String TAG = "VideoTextureView";

	MediaPlayer mediaPlayer;
	/**
	 * Never assigned in this class, and while it is null openVideo does nothing.
	 */
	Surface surface;
	private Uri uri;
	int currentState = 0;
	int targetState = 0;
	int currentBufferPercentage;
	boolean canPause, canSeekBack, canSeekForward;
	int videoWidth, videoHeight;
	int surfaceWidth, surfaceHeight;
	/**
	 * A seek asked for before playback could take it; a direct seek resets it to 0.
	 */
	int seekWhenPrepared;
	boolean resumePending;
	private boolean suspended;

	MicroMediaController mediaController;
	MediaPlayer.OnCompletionListener onCompletionListener;
	MediaPlayer.OnErrorListener onErrorListener;
	MediaPlayer.OnPreparedListener onPreparedListener;

	/**
	 * One instance is shared by every player this view creates, and openVideo calls it directly
	 * when opening fails, so such a failure is handled like a player error.
	 */
	private final MediaPlayer.OnErrorListener errorListener = new TextureViewErrorListener(this);

	public VideoTextureView(Context context) {
		super(context);
		setSurfaceTextureListener(new TextureViewSurfaceListener(this));
		setFocusable(true);
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		onErrorListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		onCompletionListener = l;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPreparedListener = l;
	}

	/**
	 * Joins the controller to this view and lays it over the view's parent, the row's container.
	 */
	public void setMircroMediaController(MicroMediaController controller) {
		mediaController = controller;
		controller.setMediaPlayer(this);
		// The view falls back to itself when it has no parent view, for example before it is
		// attached.
		View anchor = getParent() instanceof View ? (View) getParent() : this;
		controller.setAnchorView(anchor);
		controller.setEnabled(isPrepared());
	}

	public void setVideoPath(String path) {
		uri = Uri.parse(path);
		// A new clip starts from the beginning, dropping any seek stored for the previous one.
		seekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	void openVideo() {
		if (uri == null || surface == null) {
			return;
		}
		if (suspended) {
			resumePending = true;
		}
		// The previous player is released first, so the view holds at most one player.
		release();
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(new TextureViewPreparedListener(this));
			mediaPlayer.setOnVideoSizeChangedListener(new TextureViewSizeListener(this));
			mediaPlayer.setOnCompletionListener(new TextureViewCompletionListener(this));
			mediaPlayer.setOnErrorListener(errorListener);
			mediaPlayer.setOnBufferingUpdateListener(new TextureViewBufferingListener(this));
			currentBufferPercentage = 0;
			mediaPlayer.setDataSource(getContext(), uri);
			mediaPlayer.setSurface(surface);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// prepareAsync returns before the player is ready, which is why the state becomes 1
			// rather than 2.
			mediaPlayer.prepareAsync();
			currentState = 1; // preparing
		} catch (Exception ex) {
			Logger.logWarning(TAG, "Unable to open content: " + uri + " " + ex);
			currentState = -1;
			targetState = -1;
			// mediaPlayer is null here if the MediaPlayer constructor itself threw.
			errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = 0;
		}
	}

	public void stopPlayback() {
		// Hands the view to ReleasePlayerThread and returns without touching the player on this
		// thread.
		new ReleasePlayerThread(this).start();
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	boolean isInPlaybackState() {
		// Player calls are made only in states 2 to 5, never while in error, idle or preparing.
		return mediaPlayer != null && currentState != -1 && currentState != 0
				&& currentState != 1;
	}

	@Override
	public void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
			currentState = 3;
		}
		targetState = 3;
	}

	@Override
	public void pause() {
		// A prepared clip that was never started, or one that has completed, is not paused.
		if (isInPlaybackState() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			currentState = 4;
		}
		targetState = 4;
	}

	@Override
	public int getDuration() {
		// Gives -1 while the length is unknown, whereas the position falls back to 0.
		return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
	}

	@Override
	public int getCurrentPosition() {
		return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public void seekTo(int msec) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
			seekWhenPrepared = 0;
		} else {
			seekWhenPrepared = msec;
		}
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	@Override
	public boolean isPrepared() {
		return isInPlaybackState();
	}
}
