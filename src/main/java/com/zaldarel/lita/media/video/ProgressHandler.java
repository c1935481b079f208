/*
 * Runs the controller's two polling loops on the looper of the thread that created the handler:
 * message 2 refreshes the seek bar every 200 ms and message 0 checks for stalled playback every
 * 500 ms.
 */
package com.zaldarel.lita.media.video;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
  final MicroMediaController controller;

  ProgressHandler(MicroMediaController microMediaController) {
    controller = microMediaController;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 2:
        try {
          controller.updateProgress();
          // The refresh stops when a seek starts, the controls hide or playback pauses;
          // togglePlay, hideLoading and SeekBarListener restart it.
          if (!controller.seeking && controller.showing && controller.player.isPlaying()) {
            msg = obtainMessage(2);
            sendMessageDelayed(msg, 200);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 0:
        try {
          if (controller.player.isPlaying()) {
            // an unchanged position while playing means the player is buffering
            if (controller.player.getCurrentPosition() == controller.lastPosition) {
              controller.showLoading();
            } else {
              controller.hideLoading();
            }
            // Positions of 5000 at two checks in a row show the spinner; 5500 at the next one
            // hides it.
            controller.lastPosition = controller.player.getCurrentPosition();
          }
          controller.handler.sendEmptyMessageDelayed(0, 500);// check the progress every 500 ms
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }
}
