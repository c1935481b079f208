/*
 * Screen that records an MP3 clip together with a cover image and returns both to the caller.
 * onCreate runs initViews before initPlayer and initRecorder, which set up the views, player and
 * recorder that the click and message handlers use. mHandler carries all timing: message 100 ticks
 * elapsedSeconds once a second while recording, and 1 and 2 set paused. Message 5 sets the
 * microphone level, and 105 and 106 update the time text around playback. The done button returns
 * the image path, sound path and elapsedSeconds through returnResult only after its image, sound
 * and minimum-length checks pass.
 */
package com.zaldarel.lita.module.posting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kubility.demo.MP3Recorder;
import com.kubility.demo.RecordFile;
import com.zaldarel.lita.R;
import com.zaldarel.lita.media.audio.MediaPlayerClient;
import com.zaldarel.lita.module.LTActivity;
import com.zaldarel.lita.util.BitmapUtils;
import com.zaldarel.lita.util.DateUtils;
import com.zaldarel.lita.view.MICView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SoundRecordingActivity extends LTActivity<LTPostingModel> implements View.OnClickListener {

    private MICView micView;

    /**
     * Null when external storage was not mounted at creation; done_btn checks for that, and
     * play_layout cannot reach it because elapsedSeconds then stays 0.
     */
    RecordFile recordFile;

    private TextView recordButton;

    MP3Recorder recorder = MP3Recorder.getInstance();

    int waveTop = 39;

    /**
     * Channel count and sample rate are applied to recordFile in initRecorder.
     */
    int channelCount = 2;

    int sampleRate = 8000;

    private ImageView thumbnailView;

    private ImageView playButton;

    private ImageView pauseButton;

    MediaPlayerClient audioPlayer;

    /**
     * The callback installed each time playback starts from onClick; initPlayer installs a
     * separate instance.
     */
    SoundRecordingListener playerListener = new SoundRecordingListener(this);

    private Animation rotateAnimation;

    private ImageView recordingIcon;

    /**
     * Set by handler messages 1 and 2. While it is true, a record_layout click stops recording and
     * play_layout clicks are ignored.
     */
    private boolean paused = false;

    /**
     * Once true it stays true, and it blocks any further recording in this activity.
     */
    private boolean timeLimitReached = false;

    private TextView minDurationText;

    private TextView maxDurationText;

    private TextView timeText;

    private RelativeLayout playLayout;

    private RelativeLayout recordLayout;

    /**
     * An empty string means nothing has been chosen yet; done_btn checks imagePath and soundPath
     * for emptiness.
     */
    private String soundPath = "";

    private String imagePath = "";

    private TextView hintText;

    /**
     * Both limits are in seconds, matching elapsedSeconds, which message 100 raises every 1000 ms.
     */
    int minDuration = 10;

    int maxDuration = 300;

    /**
     * Not reset between recording sessions, so starting again after a stop continues from the
     * earlier total; it is also the length returned to the caller.
     */
    int elapsedSeconds = 0;

    private void showThumbnail(final String imagePath) {

        // The path is stored even when the file is missing or decoding fails, so done_btn still
        // counts it as a chosen image.
        this.imagePath = imagePath;
        File img = new File(imagePath);
        if (img.exists()) {
            Bitmap bmp = BitmapUtils.decodeScaledBitmap(imagePath, 200.0f, 50.0f);
            if (bmp != null) {
                thumbnailView.setVisibility(View.VISIBLE);
                thumbnailView.setImageBitmap(bmp);
            }
        }
    }

    private void initPlayer() {
        // getInstance hands back a shared player that may still be busy from another screen, so
        // any prepared or playing clip is stopped here.
        this.audioPlayer = MediaPlayerClient.getInstance(this);
        audioPlayer.setCallback(new SoundRecordingListener(this));
        if (audioPlayer.isPrepared() || audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    private void initRecorder() {
        // Without mounted storage, no file or handler is given to the recorder, and record_layout
        // clicks are refused with a toast.
        if (isSdCardMounted()) {
            // Example: creation at time 123456 ms names the file 123456.mp3 in the record_cache
            // folder on external storage.
            recordFile = RecordFile.create(
                    new File(Environment
                            .getExternalStorageDirectory()
                            .getAbsolutePath()
                            + "/android/data/com.zaldarel.lita/record_cache/"),
                    System.currentTimeMillis() + ".mp3", true);
            recordFile.setChannelCount(channelCount);
            recordFile.setSampleRate(sampleRate);
            recorder.setRecordFile(recordFile);
            recorder.setHandler(mHandler);
        }

    }

    private void initViews() {
        this.playButton = (ImageView) this.findViewById(R.id.play_btn);
        this.pauseButton = (ImageView) this.findViewById(R.id.pause_btn);
        this.thumbnailView = (ImageView) this.findViewById(R.id.user_upload_iv);
        this.recordingIcon = (ImageView) this.findViewById(R.id.recording_icon_iv);
        this.micView = (MICView) this.findViewById(R.id.mic);
        this.recordButton = (TextView) this.findViewById(R.id.record_btn);
        this.minDurationText = (TextView) this.findViewById(R.id.min_duration_tv);
        this.maxDurationText = (TextView) this.findViewById(R.id.max_duration_tv);
        this.timeText = (TextView) this.findViewById(R.id.time_tv);
        this.recordLayout = (RelativeLayout) this.findViewById(R.id.record_layout);
        this.playLayout = (RelativeLayout) this.findViewById(R.id.play_layout);
        this.hintText = (TextView) this.findViewById(R.id.hint);

        timeText.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        thumbnailView.setOnClickListener(this);
        this.findViewById(R.id.back_btn).setOnClickListener(this);
        this.findViewById(R.id.done_btn).setOnClickListener(this);
        this.findViewById(R.id.play_layout).setOnClickListener(this);

        minDurationText.setText(DateUtils.formatSeconds(minDuration));
        maxDurationText.setText(DateUtils.formatSeconds(maxDuration));
        micView.setWaveTop(waveTop);
        // A linear interpolator keeps the recording icon spinning at a constant speed.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnimation.setInterpolator(lir);
    }

    private void openImagePicker() {
        Intent intent = new Intent(this, ImageSelectActivity.class);
        intent.putExtra("is_crop_intent", true);
        // Request code 1 is the one onActivityResult handles.
        this.startActivityForResult(intent, 1);
    }

    @Override
    public void createModelDelegate() {
    }

    @Override
    protected boolean handleMessageDelegate(int what, Object obj) {
        switch (what) {
        case 100:
            // Example: with maxDuration 300, the tick that raises elapsedSeconds from 299 to 300
            // fails the check, so 299 is the last time shown before recording stops and is
            // blocked.
            elapsedSeconds++;
            if (elapsedSeconds < maxDuration) {
                timeText.setText(DateUtils.formatSeconds(elapsedSeconds));
                // Each tick schedules the next one, so removing pending 100 messages stops the
                // timer.
                mHandler.sendEmptyMessageDelayed(100, 1000);
            } else {
                // reach time limit
                timeLimitReached = true;
                Toast.makeText(this,
                        getResources().getString(R.string.max_duration_reached), Toast.LENGTH_SHORT).show();
                cancelRecording();
            }
            break;
        case 1:
            paused = true;
            break;
        case 2:
            paused = false;
            micView.setAF(0);
            break;

        case 5:
            int val = (Integer) obj;
            micView.setAF(val);
            break;
        case 105:
            // Shows the recorded length again, cancels the 106 loop and switches back to the play
            // icon.
            timeText.setText(DateUtils.formatSeconds(this.elapsedSeconds));
            mHandler.removeMessages(106); // make sure no to run
            showPlayButton();
            break;
        case 106:
            timeText.setText(MediaPlayerClient.formatTime(audioPlayer.getDuration()));
            // Re-posts itself with no delay, so it repeats until a 105 message removes the pending
            // 106 messages.
            mHandler.sendEmptyMessage(106);
            break;
        default:
            break;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks change nothing; only request 1 is handled, and the hint hides
        // only when a path comes back.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
        case 1:
            String path = data.getStringExtra("image-path");
            if (!TextUtils.isEmpty(path)) {
                showThumbnail(path);
                hintText.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            this.finish();
            break;
        case R.id.done_btn:
            // Three checks run in order, and each one shows a toast and stays on screen if it
            // fails: an image, a sound file, and at least minDuration seconds. Example: 8 recorded
            // seconds against minDuration 10 is refused.
            if (TextUtils.isEmpty(this.imagePath)) {
                Toast.makeText(this, getResources().getString(R.string.no_image_selected),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            soundPath = recordFile == null ? "" : recordFile.getFile().getAbsolutePath();
            if (TextUtils.isEmpty(soundPath) || soundPath.length() == 0) {
                Toast.makeText(this, getResources().getString(R.string.no_audio_attached),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            if (elapsedSeconds < minDuration) {
                Toast.makeText(this,
                        getResources().getString(R.string.min_duration_toast), Toast.LENGTH_SHORT).show();
                return;
            }

            returnResult();

            break;
        case R.id.play_layout:
            // Playback is blocked when nothing has been recorded yet (elapsedSeconds 0) or while
            // paused is set. This also keeps recordFile from being used when storage was never
            // mounted.
            if (elapsedSeconds <= 0 || paused) {
                return;
            }

            String audioFilePath = recordFile.getFile().getAbsolutePath();

            // When the player already holds this file, a prepared player is paused and a playing
            // one is started. An idle player queues and plays the file again.
            if (!TextUtils.isEmpty(audioFilePath) && audioFilePath.equals(audioPlayer.getPath())) {
                if (audioPlayer.isPrepared()) {
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    audioPlayer.pause();
                    onPlayStopped();
                } else {
                    if (audioPlayer.isPlaying()) {
                        playButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.VISIBLE);
                        audioPlayer.start();
                        onPlayStarted();
                    } else {
                        playButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.VISIBLE);
                        audioPlayer.enqueue(audioFilePath);
                        audioPlayer.play(audioFilePath);
                        audioPlayer.setCallback(playerListener);
                        onPlayStarted();
                    }
                }
            } else {
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                // For a different file, the player is released first, and then the new path is
                // queued and played.
                audioPlayer.release();
                audioPlayer.enqueue(audioFilePath);
                audioPlayer.play(audioFilePath);
                // The callback is set after play is called and replaces the one from initPlayer.
                audioPlayer.setCallback(playerListener);
                onPlayStarted();
            }
            break;
        case R.id.user_upload_iv:
            openImagePicker();
            break;
        case R.id.record_layout:
            // Storage and the time limit are checked before paused decides whether this click
            // starts or stops recording.
            if (!isSdCardMounted()) {
                Toast.makeText(this, R.string.sdcard_not_mounted, Toast.LENGTH_SHORT).show();
                return;
            }

            if (this.timeLimitReached) {
                Toast.makeText(this, getResources().getString(R.string.recording_limit_toast),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            if (paused) {
                stopRecording();
            } else {
                startRecording();
            }

            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_recording);
        initViews();
        initPlayer();
        initRecorder();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback; the analytics page end pairs with the page start in
        // onResume.
        if (audioPlayer != null && (audioPlayer.isPrepared() || audioPlayer.isPlaying())) {
            audioPlayer.stop();
        }
        MobclickAgent.onPageEnd(this.getPageName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getPageName());
    }

    private void onPlayStarted() {

    }

    private void onPlayStopped() {

    }

    private void showPlayButton() {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }

    private void startRecording() {
        // Posting 105 before stopping the player resets the time text to the recorded length and
        // restores the play icon.
        if (audioPlayer.isPrepared() || audioPlayer.isPlaying()) {
            this.mHandler.sendEmptyMessage(105);
            audioPlayer.stop();
        }
        recordingIcon.setVisibility(View.VISIBLE);
        recordingIcon.startAnimation(rotateAnimation);
        // Sent with no delay, so the first tick runs at once: a fresh start shows 1 second right
        // away, then one more every 1000 ms.
        mHandler.sendEmptyMessage(100);
        micView.setAF(0);
        recorder.start();
    }

    private void stopRecording() {
        recordingIcon.clearAnimation();
        recordingIcon.setVisibility(View.GONE);
        // Dropping the pending tick freezes elapsedSeconds at the recorded length.
        mHandler.removeMessages(100);
        micView.setAF(0);
        recorder.stop();
    }

    private void cancelRecording() {
        recordingIcon.clearAnimation();
        recordingIcon.setVisibility(View.GONE);
        // Runs when the time limit is hit and stops the timer and recorder in the same way as
        // stopRecording.
        mHandler.removeMessages(100);
        micView.setAF(0);
        recorder.stop();
    }

    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops a recording that is still running when the screen is destroyed, for example after
        // back_btn during recording.
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();
        }
    }

    /**
     * Returns the chosen image, the recorded sound and its length to the caller.
     */
    public void returnResult() {
        // setResult delivers this intent to the activity that started this one for a result; the
        // PostingActivity class named in it launches nothing.
        Intent result = new Intent(this, PostingActivity.class);

        // recordFile is non-null here because done_btn refuses to continue without a sound path.
        soundPath = recordFile.getFile().getAbsolutePath();
        result.putExtra("result_img_file_path", this.imagePath);
        result.putExtra("result_sound_file_path", this.soundPath);
        // The length is sent as a string of whole seconds, such as "45".
        result.putExtra("result_sound_length", "" + this.elapsedSeconds);

        this.setResult(Activity.RESULT_OK, result);
        this.finish();
    }
}
