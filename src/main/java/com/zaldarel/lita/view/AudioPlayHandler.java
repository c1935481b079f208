/*
 * Handles messages for an AudioLayout, switching from the loading spinner to the looping trumpet
 * animation.
 */
package com.zaldarel.lita.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AudioPlayHandler extends Handler {
	final AudioLayout layout;

	AudioPlayHandler(AudioLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what == 1 does anything; other message codes are ignored.
		switch (msg.what) {
		case 1:
			// 索引为1的时候，表示hander发来的任务是小喇叭动画
			layout.progressView.setVisibility(View.GONE);
			layout.statusView.setVisibility(View.GONE);
			layout.trumpetView.setVisibility(View.VISIBLE);
			layout.trumpetView.startPlayAnim(true);
			break;
		}
	}

}
