package com.zaldarel.lita.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.kubility.demo.MP3Recorder;
import com.kubility.demo.RecordFile;
import com.kubility.demo.RecordInfo;
import com.zaldarel.lita.R;

import java.io.File;

/**
 * Hold-to-talk dialog: shown while the finger is down, records through MP3Recorder into one file
 * (getRecordInfo), shows the loudness and whether lifting the finger sends or cancels. Recording
 * stops at the maximum time; the holder's handler gets message 22 once the dialog has closed and
 * the file is complete.
 */
public class MicDialog2 extends Dialog implements DialogInterface.OnDismissListener {

	/** What the holder's handler gets when the dialog has closed. */
	public static final int MSG_CLOSED = 22;

	private final int channelCount;
	private Handler handler;
	private int maxRecordTime = 60;
	private MICView micView;
	private TextView upToCancelTip;
	private TextView releaseToCancelTip;
	private MP3Recorder recorder;
	private RecordFile recordFile;
	private RecordInfo recordInfo;
	private long startTime;
	private int recordedSeconds;
	/** The recorder was told to stop and has not said it has. */
	private boolean stopping;
	/** Closed while stopping: message 22 waits for the recorder. */
	private boolean closePending;

	private final Handler recorderHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				micView.setAF((Integer) msg.obj);
				break;
			case 2:
				stopping = false;
				if (closePending) {
					closePending = false;
					notifyClosed();
				}
				break;
			default:
				break;
			}
		}
	};

	private final Runnable maxTimeReached = new Runnable() {
		@Override
		public void run() {
			stopRecording();
		}
	};

	/**
	 * channelCount: 1 mono, 2 stereo.
	 */
	public MicDialog2(Activity activity, int channelCount) {
		super(activity);
		this.channelCount = channelCount;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lita_mic_dialog_view);
		setCanceledOnTouchOutside(false);
		micView = (MICView) findViewById(R.id.micView);
		upToCancelTip = (TextView) findViewById(R.id.mic_up_to_cancel_send);
		releaseToCancelTip = (TextView) findViewById(R.id.mic_move_up_to_cancel_send);
		setOnDismissListener(this);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * seconds after which the recording stops.
	 */
	public void setMaxRecordTime(int seconds) {
		maxRecordTime = seconds;
	}

	public void prepare() {
		recorder = MP3Recorder.getInstance();
		micView.setAF(0);
	}

	/**
	 * The file to record to; an empty path means a new file in the temporary record cache.
	 */
	public void setFilePath(String path) {
		File file;
		if (TextUtils.isEmpty(path)) {
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/android/data/com.zaldarel.lita/temp_record_cache/",
					System.currentTimeMillis() + ".mp3");
		} else {
			file = new File(path);
		}
		recordFile = RecordFile.create(file.getParentFile(), file.getName(), false);
		recordFile.setChannelCount(channelCount);
		recordFile.setSampleRate(8000);
		recordInfo = new RecordInfo(recordFile.getFile());
	}

	public RecordInfo getRecordInfo() {
		return recordInfo;
	}

	public boolean isIdle() {
		return !isShowing();
	}

	public long getStartTime() {
		return startTime;
	}

	public void showRecordingTip() {
		upToCancelTip.setVisibility(TextView.VISIBLE);
		releaseToCancelTip.setVisibility(TextView.GONE);
	}

	public void showCancelTip() {
		upToCancelTip.setVisibility(TextView.GONE);
		releaseToCancelTip.setVisibility(TextView.VISIBLE);
	}

	public void startRecording() {
		show();
		micView.setAF(0);
		startTime = System.currentTimeMillis();
		recordedSeconds = 0;
		stopping = false;
		closePending = false;
		recorder.setRecordFile(recordFile);
		recorder.setHandler(recorderHandler);
		recorder.start();
		recorderHandler.postDelayed(maxTimeReached, maxRecordTime * 1000L);
	}

	/**
	 * Whole seconds recorded: counting while recording, fixed once it stops.
	 */
	public int getRecordedSeconds() {
		if (recorder != null && recorder.isRecording() && !stopping) {
			return Math.min(maxRecordTime, (int) ((System.currentTimeMillis() - startTime) / 1000));
		}
		return recordedSeconds;
	}

	private void stopRecording() {
		recorderHandler.removeCallbacks(maxTimeReached);
		if (recorder != null && recorder.isRecording() && !stopping) {
			recordedSeconds = getRecordedSeconds();
			stopping = true;
			recorder.stop();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		stopRecording();
		if (stopping) {
			closePending = true;
		} else {
			notifyClosed();
		}
	}

	private void notifyClosed() {
		if (handler != null) {
			handler.sendEmptyMessage(MSG_CLOSED);
		}
	}
}
