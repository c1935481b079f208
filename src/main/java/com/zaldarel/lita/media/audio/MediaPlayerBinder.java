package com.zaldarel.lita.media.audio;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zaldarel.lita.util.Logger;

import java.util.LinkedList;

/**
 * Drives the server's one MediaPlayer for MediaPlayerClient.
 * isPrepared() means the clip is playing, isPlaying() that it is loaded and paused.
 * getDuration() gives the time played and getCurrentPosition() the clip's length, as every
 * caller reads them (progress max, elapsed time text).
 */
public class MediaPlayerBinder extends Binder {

	final MediaPlayerServer server;

	Context context;
	Handler handler;
	PlayerListener listener;
	AudioManager audioManager;
	Sensor proximitySensor;

	/** Set by stop(): a source still being prepared is not started. */
	boolean stopped;
	/** Playing. */
	boolean prepared;
	/** Loaded and paused. */
	boolean paused;
	/** The url being opened; cleared once it is prepared, fails or ends. */
	String currentUrl = "";

	private String path = "";
	private String title = "";
	private int savedPosition;
	private final LinkedList<String> playlist = new LinkedList<String>();

	private PhoneStateListener phoneListener;
	private ProximitySensorListener sensorListener;

	public MediaPlayerBinder(MediaPlayerServer server) {
		this.server = server;
	}

	/**
	 * Registers the proximity and call-state listeners; release() unregisters them, so a second
	 * init does not register them twice.
	 */
	public void init(Context context) {
		release();
		this.context = context;
		handler = new PauseHandler(this);
		MediaPlayerServer.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
		MediaPlayerServer.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
		MediaPlayerServer.mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
			if (proximitySensor != null) {
				sensorListener = new ProximitySensorListener(this);
				sensorManager.registerListener(sensorListener, proximitySensor,
						SensorManager.SENSOR_DELAY_NORMAL);
			}
		}
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephony != null) {
			phoneListener = new PhoneCallListener(this);
			telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * Unregisters the listeners that init registered; MediaPlayerServer calls it when destroyed.
	 */
	void release() {
		if (sensorListener != null) {
			((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(sensorListener);
			sensorListener = null;
		}
		if (phoneListener != null) {
			((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener,
					PhoneStateListener.LISTEN_NONE);
			phoneListener = null;
		}
	}

	public void setListener(PlayerListener listener) {
		this.listener = listener;
	}

	public PlayerListener getListener() {
		return listener;
	}

	/**
	 * Opens url on a worker thread; PreparedListener starts it from the beginning.
	 */
	public void play(String url) {
		if (prepared || paused) {
			MediaPlayerServer.mediaPlayer.stop();
		}
		clearState();
		stopped = false;
		playlist.remove(url);
		path = url;
		currentUrl = url;
		new SetSourceTask(this).execute(url);
	}

	/**
	 * Queues url to be played once the current clip ends.
	 */
	public void enqueue(String url) {
		playlist.add(url);
	}

	public void playNext() {
		if (!playlist.isEmpty()) {
			play(playlist.poll());
		}
	}

	/**
	 * Runs on SetSourceTask's thread.
	 */
	void setSource(String url) {
		try {
			MediaPlayerServer.mediaPlayer.reset();
			MediaPlayerServer.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			MediaPlayerServer.mediaPlayer.setDataSource(url);
			MediaPlayerServer.mediaPlayer.prepareAsync();
		} catch (Exception e) {
			Logger.logVerbose("MediaPlayerServer", "无法播放 " + url + ": " + e);
			currentUrl = "";
			MediaPlayerServer.mediaPlayer.reset();
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null)
						listener.onStateChanged(1);
				}
			});
		}
	}

	/**
	 * Playback goes on only while the app holds the audio focus.
	 */
	public boolean canPlay() {
		return audioManager == null || audioManager.requestAudioFocus(null,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}

	public boolean isPrepared() {
		return prepared;
	}

	public boolean isPlaying() {
		return paused;
	}

	public boolean isLooping() {
		return MediaPlayerServer.mediaPlayer.isLooping();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Goes on with a paused clip.
	 */
	public void start() {
		if (prepared || paused) {
			MediaPlayerServer.mediaPlayer.start();
			prepared = true;
			paused = false;
		}
	}

	public void pause() {
		if (prepared) {
			MediaPlayerServer.mediaPlayer.pause();
			savePosition(MediaPlayerServer.mediaPlayer.getCurrentPosition());
			prepared = false;
			paused = true;
		}
	}

	/**
	 * Goes on from the saved position.
	 */
	public void resume() {
		if (paused) {
			seekTo(savedPosition);
			start();
		}
	}

	/**
	 * Stops the clip, or the one being opened, and tells the listener.
	 */
	public void stop() {
		boolean active = prepared || paused || currentUrl.length() > 0;
		stopped = true;
		currentUrl = "";
		if (prepared || paused) {
			MediaPlayerServer.mediaPlayer.stop();
		}
		clearState();
		if (active && listener != null) {
			listener.onStop();
		}
	}

	public void clearState() {
		prepared = false;
		paused = false;
		savedPosition = 0;
	}

	/** Time played, in ms. */
	public int getDuration() {
		return prepared || paused ? MediaPlayerServer.mediaPlayer.getCurrentPosition() : 0;
	}

	/** Length of the clip, in ms. */
	public int getCurrentPosition() {
		return prepared || paused ? MediaPlayerServer.mediaPlayer.getDuration() : 0;
	}

	public int getSavedPosition() {
		return savedPosition;
	}

	public void savePosition(int position) {
		savedPosition = position;
	}

	public void seekTo(int position) {
		MediaPlayerServer.mediaPlayer.seekTo(position);
	}
}
