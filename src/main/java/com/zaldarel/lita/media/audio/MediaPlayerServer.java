package com.zaldarel.lita.media.audio;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

public class MediaPlayerServer extends Service {
	MediaPlayerBinder binder;
	public static MediaPlayer mediaPlayer;

	@Override
	public IBinder onBind(Intent intent) {
		binder = new MediaPlayerBinder(this);
		return binder;
	}

	
	/**
	 * Creates the static MediaPlayer and listens for the stop broadcast until onDestroy
	 * unregisters the receiver, and the binder's listeners with it.
	 */
	@Override
	public void onCreate() {
		mediaPlayer = new MediaPlayer();
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction("lita.intent.action.AUDIO_PLAY_STOP");
		// From Android 13 (API 33) a receiver of the app's own broadcasts is registered as not exported.
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(stateReceiver, filter, RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(stateReceiver, filter);
	}

	
	@Override
	public void onDestroy() {
		unregisterReceiver(stateReceiver);
		if (binder != null) {
			binder.release();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Field initializers run at construction, so this exists before onCreate registers it.
	 */
	private final BroadcastReceiver stateReceiver = new StopActionReceiver(this);
}
