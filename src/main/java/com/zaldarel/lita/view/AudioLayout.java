package com.zaldarel.lita.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.media.audio.MediaPlayerClient;
import com.zaldarel.lita.media.audio.PlayerListener;

/**
 * A voice clip in a comment or message row: speaker, progress while it loads, and its length.
 * A tap plays or stops the clip through the shared player (AudioPlayClickListener), then goes on
 * to the listener that a row sets; the player reports back here, and message 1 of
 * AudioPlayHandler starts the speaker animation.
 */
public class AudioLayout extends LinearLayout implements PlayerListener {

	MediaPlayerClient audioPlayer;
	View progressView;
	ImageView statusView;
	TrumpetImageView trumpetView;
	private TextView timeView;
	private String playPath = "";
	private final Handler handler = new AudioPlayHandler(this);
	private final OnClickListener playClickListener = new AudioPlayClickListener(this);

	public AudioLayout(Context context) {
		this(context, null);
	}

	public AudioLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		audioPlayer = MediaPlayerClient.getInstance(context);
		LayoutInflater.from(context).inflate(R.layout.audio_progress_view, this, true);
		progressView = findViewById(R.id.audioProgressBar);
		statusView = (ImageView) findViewById(R.id.audioPlayIv);
		trumpetView = (TrumpetImageView) findViewById(R.id.trumpetImageView);
		timeView = (TextView) findViewById(R.id.audioTime);
		setClickable(true);
		resetPlayViews();
	}

	@Override
	public boolean performClick() {
		playClickListener.onClick(this);
		return super.performClick();
	}

	public String getPlayPath() {
		return playPath;
	}

	public void setPlayPath(String playPath) {
		this.playPath = playPath;
	}

	/**
	 * time is the clip's length in seconds, as the comment carries it.
	 */
	public void setAudioTime(String time) {
		timeView.setText(time);
	}

	public void setAudioPlayAnim(int resId) {
		trumpetView.setAudioPlayAnim(resId);
	}

	public void startPlayAnim() {
		progressView.setVisibility(View.GONE);
		statusView.setVisibility(View.GONE);
		trumpetView.setVisibility(View.VISIBLE);
		trumpetView.startPlayAnim(true);
	}

	public void stopPlayAnim() {
		resetPlayViews();
	}

	public void showPlaying() {
		startPlayAnim();
	}

	public void showStopped() {
		resetPlayViews();
	}

	/**
	 * Idle: the still speaker and the play mark, no progress.
	 */
	public void resetPlayViews() {
		handler.removeMessages(1);
		progressView.setVisibility(View.GONE);
		statusView.setVisibility(View.VISIBLE);
		trumpetView.setVisibility(View.VISIBLE);
		trumpetView.stopPlayAnim(true);
	}

	@Override
	public void onPrepared() {
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onStateChanged(int state) {
		resetPlayViews();
	}

	@Override
	public void onStop() {
		resetPlayViews();
	}
}
