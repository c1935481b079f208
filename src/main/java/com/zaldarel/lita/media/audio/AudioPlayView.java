/*
 * Audio control for one row that shares the single MediaPlayerClient instance with every other
 * row; its playPath is compared with the player's title to decide which row owns playback. A click
 * goes to play(), which either pauses or resumes the current sound or starts this path, then
 * attaches the listener set through setOnMediaPlayerStateListener as the player's callback. All
 * icon, loading and progress changes are posted as numbered messages to a PlayViewHandler, whose
 * message 2 re-posts itself to tick progress until a stop. The optional time view and
 * PlayingListener are supplied by the caller.
 */
package com.zaldarel.lita.media.audio;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.media.video.VideoPlayerManager;
import com.zaldarel.lita.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class AudioPlayView extends RelativeLayout implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	private Context context;
	private static final String TAG = AudioPlayView.class.getName();
	ImageView playIcon;// 播放按钮
	ProgressBar loadingBar;
	ProgressBar progressBar;
	/**
	 * Idle time text for this row; messages 4, reset and refresh write it back into
	 * currentTimeView.
	 */
	String currentTime;
	TextView currentTimeView;// 显示播放的进度
	private String playPath = "";
	private String currentPath = "";
	MediaPlayerClient player;

	private PlayerListener stateListener;

	/**
	 * Every visual state change goes through this handler as message codes 0 to 5, so updates stay
	 * on the thread that created the view.
	 */
	Handler handler = new PlayViewHandler(this);

	PlayingListener playingListener;

	public AudioPlayView(Context context) {
		super(context);
		this.context = context;

		initViews();
	}

	public AudioPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public AudioPlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	/**
	 * Inflates with a null root and then adds the result as a child; the initial max of 100 is
	 * replaced when message 0 sets it from the player.
	 */
	private void initViews() {
		player = MediaPlayerClient.getInstance(context);

		View view = LayoutInflater.from(context).inflate(
				R.layout.playing_layout, null);

		view.getLayoutParams();
		this.addView(view);

		findViewById(R.id.main).setOnClickListener(this);

		playIcon = (ImageView) findViewById(R.id.soundIcon);
		loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
		progressBar = (ProgressBar) findViewById(R.id.playProgress);
		progressBar.setMax(100);
	}

	public float getDensity(Context mContext) {
		DisplayMetrics metrics = new DisplayMetrics();
		return mContext.getResources().getDisplayMetrics().density;
	}

	@Override
	public void onClick(View v) {
		play();
	}

	/**
	 * 点击播放：同一路径时在暂停与继续之间切换，否则重新开始播放该路径。
	 */
	public void play() {
	    MobclickAgent.onEvent(getContext(),"E010A05");
		// getPlayPath never returns null, so an unset or empty path makes the click do nothing.
		if (!TextUtils.isEmpty(getPlayPath())) {
			Logger.logInfo(TAG, "play path is " + getPlayPath());
			// This row already owns the player, so the click toggles the current sound instead of
			// starting it again.
			if (getPlayPath().equals(player.getTitle())) {
				// 点击该语音
				if (player.isPrepared()) {
					player.pause();
					playIcon.setVisibility(View.VISIBLE);
				} else {
					// When isPlaying() is true, the loading and play icons are hidden (message 5)
					// and video playback is synced before the player restarts.
					if (player.isPlaying()) {
						handler.sendEmptyMessage(5);
						VideoPlayerManager.getInstance(LTApplication.appContext).syncPlayback();
						player.start();
					} else {
						handler.sendEmptyMessage(3);
						// A path starting with "http" goes through play(); any other path goes
						// through load() followed by messages 0 and 1, which show progress right
						// away.
						if (getPlayPath().startsWith("http")) {
							currentPath = getPlayPath();
							player.setTitle(getPlayPath());
							player.play(getPlayPath());
							player.setCallback(getOnMediaPlayerStateListener());
						} else {
							currentPath = getPlayPath();
							player.setTitle(currentPath);
							player.load(getPlayPath());
							player.setCallback(getOnMediaPlayerStateListener());
							handler.sendEmptyMessage(0);
							handler.sendEmptyMessage(1);
						}
					}
				}
			} else {

				// Different path: show loading (message 3), take over the player by setting its
				// title to this path, then start it the same way as above.
				handler.sendEmptyMessage(3);
				if (getPlayPath().startsWith("http")) {
					currentPath = getPlayPath();
					player.setTitle(getPlayPath());
					player.play(getPlayPath());
					player.setCallback(getOnMediaPlayerStateListener());
				} else {
					currentPath = getPlayPath();
					player.setTitle(currentPath);
					player.load(getPlayPath());
					player.setCallback(getOnMediaPlayerStateListener());
					handler.sendEmptyMessage(0);
					handler.sendEmptyMessage(1);
				}
			}
		}
	}

	public void onPlayStop(int what) {
		handler.sendEmptyMessage(4);
	}

	/**
	 * Restores progress and hides the icon only when the player's title matches this row, so other
	 * rows in a list stay idle.
	 */
	public void resumeIfPlaying() {
		if (player.getTitle().equals(getPlayPath())) {
			handler.sendEmptyMessage(0);
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Unlike reset(), this cancels the pending message 2 tick and zeroes the progress, but leaves
	 * the time text alone.
	 */
	public void resetViews() {
		playIcon.setVisibility(View.VISIBLE);
		handler.removeMessages(2);
		progressBar.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.INVISIBLE);
		progressBar.setProgress(0);
	}

	/**
	 * 刷新列表中可见的播放界面，使其与播放器当前状态一致。
	 */
	public void refresh() {
		// Brings the icon in line with the shared player, then claims the player for this row by
		// setting its title.
		if (player.isPrepared()) {
			playIcon.setVisibility(View.GONE);
		} else {
			playIcon.setVisibility(View.VISIBLE);
		}
		player.setTitle(getPlayPath());
		if (!player.isPlaying()) {
			player.start();
			player.setCallback(getOnMediaPlayerStateListener());
			handler.sendEmptyMessage(0);
			handler.sendEmptyMessage(1);
		} else {
			player.setCallback(getOnMediaPlayerStateListener());
			progressBar.setVisibility(View.VISIBLE);
			// The bar's maximum comes from getCurrentPosition() and its progress from
			// getPosition(), after which message 2 keeps it updated.
			progressBar.setMax(player.getCurrentPosition());
			progressBar.setProgress(player.getPosition());
			if (currentTimeView != null) {
				currentTimeView.setText(currentTime);
			}
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * Returns whatever was set, possibly null; play, refresh and showLoading pass this value to
	 * the player without checking it.
	 */
	public PlayerListener getOnMediaPlayerStateListener() {
		return stateListener;
	}

	public void setOnMediaPlayerStateListener(PlayerListener stateListener) {
		this.stateListener = stateListener;
	}

	public FrameLayout.LayoutParams getParams() {
		float offsetY = 30 - 10 * getDensity(context);
		FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lps.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		return lps;
	}

	public String getPlayPath() {
		// Returns "" in place of null so that isEmpty, equals and startsWith in play() are safe to
		// call.
		return playPath == null ? "" : playPath;
	}

	public void setPlayPath(String playPath) {
		this.playPath = playPath;
	}

	public String getmCurrentTime() {
		return currentTime;
	}

	public void setmCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	public TextView getCurrentTimeView() {
		return currentTimeView;
	}

	public void setCurrentTimeView(TextView currentTimeView) {
		this.currentTimeView = currentTimeView;
	}

	/**
	 * Restores the idle look and time text but does not remove a pending message 2, so a running
	 * progress tick keeps going.
	 */
	public void reset() {
		playIcon.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.INVISIBLE);

		if (currentTimeView != null) {
			Logger.logInfo("soundRow", " reset: " + currentTimeView + " "
					+ currentTime);
			currentTimeView.setText(currentTime);
		}
	}

	/**
	 * Shows loading and claims the player title and callback for this row without starting
	 * playback.
	 */
	public void showLoading() {
		playIcon.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		player.setTitle(getPlayPath());
		player.setCallback(getOnMediaPlayerStateListener());
	}

	public void setPlayingListener(PlayingListener playingListener) {
		this.playingListener = playingListener;
	}

	public PlayingListener getPlayingListener() {
		return playingListener;
	}
}
