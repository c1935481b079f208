/*
 * Single app-wide coordinator that plays one list item's video at a time. play checks the network
 * and URL, stops any audio and the current video, then inserts a new VideoTextureView into the
 * item's row with a controller and progress listener. stop restores the row and removes the
 * player, and onListScrolled calls it once the row scrolls out of view. playFallback hands the URL
 * to an external app when the in-app player reports an error or TextureView is unavailable.
 */
package com.zaldarel.lita.media.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.module.stats.SocialRequests;
import com.zaldarel.lita.util.DateUtils;
import com.zaldarel.lita.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class VideoPlayerManager {

	/**
	 * Evaluated once at class load: from API 14, where TextureView exists, play runs videos
	 * inline; below it, play always goes to the external player.
	 */
	public static boolean		textureViewSupported	= Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	/**
	 * True from play until stop; stop does nothing while it is false.
	 */
	public boolean				playing;
	private View				currentView;
	private MicroMediaController controller;
	public PlayItemHolder		currentItem;
	private static VideoPlayerManager instance;
	Context						context;

	private VideoPlayerManager(Context context) {
		this.context = context;
	}

	/**
	 * The context from the first call is kept for the life of the process, and contexts passed in
	 * later calls are ignored.
	 */
	public static synchronized VideoPlayerManager getInstance(Context context) {
		if (instance == null) {
			instance = new VideoPlayerManager(context);
		}
		return instance;
	}

	/**
	 * Result of the latest openWithExternalPlayer call, read right after it by playFallback.
	 */
	private boolean				externalPlayerOpened;

	private void openWithExternalPlayer(String url) {
		externalPlayerOpened = false;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The MIME type comes from the text after the last dot, e.g. a URL ending in .mp4
			// gives video/mp4. With no dot, lastIndexOf returns -1, substring throws, and the
			// catch leaves the flag false.
			int start = url.lastIndexOf(".");
			String suffix = url.substring(start).replace(".", "");
			intent.setDataAndType(Uri.parse(url), "video/" + suffix);
			// the manager may hold the application context, which starts activities only in a new task
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// If no app can handle the intent, this throws, so the flag is set only after an
			// activity has started.
			context.startActivity(intent);
			externalPlayerOpened = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private MicroMediaController createController(PlayItemHolder holder) {
		MicroMediaController controller = new MicroMediaController(context,
				holder.item.topic.image);
		controller
				.setStartPlayAndPlayScheduleListener(new PlaybackProgressListener(this, holder));
		return controller;
	}

	/**
	 * Reached from play when TextureView is unsupported and from ErrorFallbackListener on player
	 * errors. The play is counted only if an external app was launched, and both visit reports are
	 * sent together here.
	 */
	final void playFallback(PlayItemHolder holder) {
		openWithExternalPlayer(holder.item.topic.media_url);
		if (!externalPlayerOpened) {
			return;
		}
		if (holder.playCountView != null) {
			if (holder.item.active_count != null) {
				int newCount = ++holder.item.active_count.play_count;
				holder.playCountView.setText(context.getString(
						R.string.play_count, newCount));
			}
		}
		SocialRequests.visit(holder.item.topic.pid);
		SocialRequests.visitType1(holder.item.topic.pid);
	}

	public void sendStopAudioBroadcast() {
		// Broadcasts the audio-stop action before a video starts, so that receivers of it can stop
		// audio.
		Intent intent = new Intent("lita.intent.action.AUDIO_PLAY_STOP");
		context.sendBroadcast(intent);
	}

	public void onListScrolled(ListView listview) {
		if (currentItem == null)return;
		int first = listview.getFirstVisiblePosition();
		int last = listview.getLastVisiblePosition();
		int headerViewsCount = listview.getHeaderViewsCount();
		// Positions are adapter positions, so header views are added before comparing with list
		// rows; e.g. item 3 with one header is row 4, which lies outside a visible range of 5 to
		// 9, so playback stops.
		if (currentItem.position + headerViewsCount < first
				|| currentItem.position + headerViewsCount > last) {
			stop();
		}
	}

	@SuppressLint("NewApi")
	public void play(final PlayItemHolder holder) {
		MobclickAgent.onEvent(context, "E010A06");
		// 0 means no network connection
		if(LTApplication.networkType == 0)
		{
			Toast.makeText(context, R.string.ollie_offline, Toast.LENGTH_SHORT).show();
			return;
		}
		// A null or empty URL shows a toast and plays nothing.
		if (TextUtils.isEmpty(holder.item.topic.media_url)) {
			Toast.makeText(context, R.string.post_play_invalid, Toast.LENGTH_SHORT).show();
			return;
		}

		sendStopAudioBroadcast();
		
		if (textureViewSupported) {
			// Only one inline player exists at a time, so any current one is torn down first.
			stop();
			playing = true;
			VideoTextureView textureView = new VideoTextureView(
					context);
			currentView = textureView;
			// On a player error, this listener sends the same holder to playFallback.
			textureView.setOnErrorListener(new ErrorFallbackListener(this, holder));

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			holder.container.addView(textureView, params);
			// Kept in a field so syncPlayback can toggle it later.
			controller = createController(holder);
			textureView.setMircroMediaController(controller);
			textureView.setVideoPath(holder.item.topic.media_url);
			textureView.start();
			// The cover and controls stay up for 200 ms after start, then DelayedHideRunnable
			// hides them.
			textureView.postDelayed(new DelayedHideRunnable(this, holder), 200);
			// Set last, after stop above has cleared the previous item.
			currentItem = holder;
		} else {
			playFallback(holder);
		}
	}

	@SuppressLint("NewApi")
	public void stop() {
		if (playing) {
			if (currentItem != null) {
				Logger.logVerbose("jdoe", "mPosition--"+currentItem.position);
				// Restores the row to its state before playback: cover and controls visible, and
				// the duration back to the full media length, or zero when the item has no topic.
				currentItem.coverView.setVisibility(View.VISIBLE);
				currentItem.controlView.setVisibility(View.VISIBLE);
				Topic topic = currentItem.item.topic;
				currentItem.durationView.setText(topic != null ? DateUtils
						.formatSeconds(topic.media_length)
						: DateUtils.formatSeconds(0L));
				currentItem.container.removeAllViews();// 移除播放器
				currentItem = null;
			}
			// When currentItem was set, the container's removeAllViews already detached the view,
			// so its parent is null; otherwise the view's parent is emptied here.
			if (currentView != null) {
				((VideoTextureView) currentView).stopPlayback();
				ViewParent parent = currentView.getParent();
				if (parent != null) {
					((android.view.ViewGroup) parent).removeAllViews();
				}
			}
			playing = false;
		}
	}

	/**
	 * If the player is playing, the controller's togglePlay is invoked; if it was never prepared,
	 * everything is stopped; a player that is prepared but paused is left alone.
	 */
	public void syncPlayback() {
		if (playing && currentView != null && controller != null
				&& currentView instanceof PlayerControl) {
			PlayerControl playerControl = (PlayerControl) currentView;
			if (playerControl.isPlaying()) {
				controller.togglePlay();
			} else if(!playerControl.isPrepared()){
				stop();
			}
		}
	}
}
