/*
 * Applies the playback states to an AudioPlayView, reading and changing its package-visible
 * fields: 0 starts, 1 shows playing, 2 ticks progress, 3 shows loading, 4 stops and 5 hides the
 * icons.
 */
package com.zaldarel.lita.media.audio;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlayViewHandler extends Handler {

	final AudioPlayView playView;

	PlayViewHandler(AudioPlayView playView) {
		this.playView = playView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			if (playView.playingListener != null) {
				playView.playingListener.onPlayStart();
			}
			// Sets the bar's maximum from the player's getCurrentPosition(), then starts the tick
			// loop with message 2.
			playView.progressBar.setMax(playView.player.getCurrentPosition());
			playView.handler.sendEmptyMessage(2);
			break;
		}
		case 1:

			playView.playIcon.setVisibility(View.GONE);
			playView.loadingBar.setVisibility(View.INVISIBLE);

			playView.progressBar.setVisibility(View.VISIBLE);

			break;
		case 2:

			if (playView.playingListener != null) {
				// Reports the formatted time on every tick, whatever the time view shows.
				playView.playingListener.onTimeChanged(MediaPlayerClient
						.formatTime(playView.player.getDuration()));

			}
			if (playView.currentTimeView != null) {

				// Updates the text only when the time view's tag equals the player's path, so a
				// recycled view showing another item is left alone.
				if (playView.player.getPath().equals(
						playView.currentTimeView.getTag())) {
					playView.currentTimeView.setText(MediaPlayerClient
							.formatTime(playView.player.getDuration()));
				}

			}
			playView.progressBar.setProgress(playView.player.getDuration());
			// Re-posts every 200 ms until message 4 or resetViews removes it.
			playView.handler.sendEmptyMessageDelayed(2, 200);
			break;

		case 3:

			playView.playIcon.setVisibility(View.VISIBLE);
			playView.loadingBar.setVisibility(View.VISIBLE);

			break;
		case 4:
			if (playView.playingListener != null) {
				playView.playingListener.onPlayStop();
			}
			if (playView.currentTimeView != null) {
				playView.currentTimeView.setText(playView.currentTime);
			}
			playView.playIcon.setVisibility(View.VISIBLE);
			// Removes the pending tick so the progress loop ends with the stop.
			playView.handler.removeMessages(2);
			playView.progressBar.setVisibility(View.INVISIBLE);
			playView.loadingBar.setVisibility(View.INVISIBLE);
			playView.progressBar.setProgress(0);
			break;

		case 5:

			playView.playIcon.setVisibility(View.GONE);
			playView.loadingBar.setVisibility(View.INVISIBLE);

			break;
		default:
			break;
		}
	}

}
