/*
 * Overlays playback controls on a video: a cover image, a play button, a loading spinner and a
 * seek bar, inflated into this frame and added to an anchor RelativeLayout. A PlayerControl given
 * through setMediaPlayer reports playback state and takes play, pause and seek commands. The
 * shared handler runs two polling loops, message 2 refreshing the seek bar every 200 ms and
 * message 0 checking for stalled playback every 500 ms. SeekBarListener and ProgressHandler read
 * and write the package-visible fields seeking, showing, player and lastPosition. setAnchorView
 * builds the controls, and the video view then reports preparation, completion, errors and surface
 * loss through the onVideo and onSurface callbacks.
 */
package com.zaldarel.lita.media.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldarel.lita.R;
import com.zaldarel.lita.util.ImageOptions;
import com.zaldarel.lita.util.Logger;

public class MicroMediaController extends FrameLayout {
    PlayerControl player;
    /**
     * True while this view is attached to the anchor; the progress loop stops rescheduling itself
     * once it is false.
     */
    boolean showing = false;

    private View rootView;
    /**
     * Set while the user drags the seek bar; updateProgress and the progress loop leave the bar
     * alone meanwhile so the thumb is not pulled back.
     */
    boolean seeking;

    private Context context;
    private PlayProgressListener progressListener;
    private View anchorView;
    private SeekBar seekBar;
    private ProgressBar loadingBar;
    private ImageView playButton;
    private ImageView coverImage;
    /**
     * Position seen at the previous 500 ms buffering check, compared with the current one.
     */
    int lastPosition = 0;
    Handler handler = new ProgressHandler(this);
    private String imageUrl;

    private SeekBar.OnSeekBarChangeListener seekListener =
            new SeekBarListener(this);

    /**
     * rootView stays null until createView inflates the layout, so updateState does nothing before
     * setAnchorView.
     */
    public MicroMediaController(Context context, String url) {
        super(context);
        this.context = context;
        imageUrl = url;
    }

    public MicroMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An inflated instance is its own root, so onFinishInflate binds the child views from this
        // view.
        this.rootView = this;
        this.context = context;
    }

    private void bindViews(View v) {
        coverImage = (ImageView) v.findViewById(R.id.vs_cover);
        if(imageUrl != null) {
            ImageLoader.getInstance().displayImage(imageUrl, coverImage, ImageOptions.getSkinOptions());
        }
        playButton = (ImageView) v.findViewById(R.id.vs_play_btn);
        seekBar = (SeekBar) v.findViewById(R.id.vs_seekbar);
        seekBar.setOnSeekBarChangeListener(seekListener);
        // Placeholder range until updateProgress replaces it with the real duration.
        seekBar.setMax(1000);
        loadingBar = (ProgressBar) v.findViewById(R.id.vs_loading_bar);
    }

    final int updateProgress() {
        int position = 0;
        if (player != null && !seeking) {
            position = player.getCurrentPosition();
            int duration = player.getDuration();
            if (seekBar != null) {
                // Setting max to the duration keeps progress in the player's position units:
                // duration 60000 and position 15000 put the thumb a quarter along. A zero duration
                // leaves the bar untouched, and the method returns 0 when there is no player or a
                // seek is in progress.
                if (duration > 0) {
                    seekBar.setMax(duration);
                    seekBar.setProgress(position);
                    if (progressListener != null) {
                        progressListener.onProgress(position);
                    }
                }
            }
        }
        return position;
    }

    protected View createView() {
        LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflate.inflate(R.layout.media_controller, null);
        bindViews(rootView);
        return rootView;
    }

    public void show() {
        if (anchorView != null) {
            updateProgress();
            RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ((RelativeLayout) anchorView).addView(this, tlp);
            showing = true;
        }
        updateState();
        // Starts the progress loop even without an anchor; the loop stops on its own while showing
        // is false.
        handler.sendEmptyMessageDelayed(2, 200);
    }

    public void hide() {
        if (anchorView == null) {
            return;
        }
        if (showing) {
            try {
                // Stop the loop before detaching so no refresh runs against a removed view.
                handler.removeMessages(2);
            } catch (IllegalArgumentException ex) {
                Logger.logWarning("MediaController", "already removed");
            }
            ((RelativeLayout) anchorView).removeView(this);
            showing = false;
        }
    }

    public void updateState() {
        if (rootView == null || playButton == null) {
            return;
        }
        if (player.isPlaying()) {
            playButton.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
        } else {
            if (player.isPrepared()) {
                playButton.setImageResource(R.drawable.vs_play);
            }
            playButton.setVisibility(View.VISIBLE);
        }
    }

    public void onStart() {
    }

    public void onPrepare() {
        Logger.logVerbose("jdoe", "onPrepare");
        player.start();
        if (progressListener != null) {
            progressListener.onStart();
        }
        // Starts the buffering check, which reschedules itself every 500 ms until removed.
        handler.sendEmptyMessageDelayed(0, 200);
    }

    public void onStop() {
    }

    /**
     * Called by the video view once its player is prepared.
     */
    public void onVideoPrepared() {
        onPrepare();
    }

    public void onVideoCompleted() {
        // Ends the buffering check, then draws the final position and the play button once.
        handler.removeMessages(0);
        updateProgress();
        updateState();
    }

    public void onVideoError() {
        handler.removeMessages(0);
        handler.removeMessages(2);
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    public void onSurfaceDestroyed() {
        // Both loops call the player, so they end together with the surface.
        handler.removeMessages(0);
        handler.removeMessages(2);
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
            handler.removeMessages(2);
        } else {
            handler.sendEmptyMessage(2);
            if (player.isPrepared()) {
                player.start();
            } else {
                // With an unprepared player a tap only toggles the spinner; playback itself starts
                // later from onPrepare.
                if (loadingBar.getVisibility() == View.VISIBLE) {
                    loadingBar.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        }
        updateState();
    }

    public void hideLoading() {
        if (coverImage != null) {
            coverImage.setVisibility(View.INVISIBLE);
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);
        }
        handler.sendEmptyMessage(2);
        updateState();
    }

    public void showLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
    }

    public void onFinishInflate() {
        if (rootView != null) {
            bindViews(rootView);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            togglePlay();
        }
        // Consuming every event, ACTION_DOWN included, is what lets the following ACTION_UP reach
        // this view.
        return true;
    }

    public void setAnchorView(View view) {
        anchorView = view;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        // Each call drops the previous layout and inflates a fresh one, rebinding every child view
        // field.
        removeAllViews();
        View v = createView();
        addView(v, frameParams);
        // show runs only while not already showing, so repeated calls do not add this view to the
        // anchor again.
        if (!showing) {
            show();
            showing = true;
        }
    }

    public void setEnabled(boolean enabled) {
        // The seek bar exists only after bindViews, so this may be called before it is set.
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    public void setMediaPlayer(PlayerControl player) {
        this.player = player;
        updateState();
    }

    public void setStartPlayAndPlayScheduleListener(PlayProgressListener callback) {
        progressListener = callback;
    }
}
