/*
 * Pauses the controller's progress refresh while the user drags the seek bar and seeks the player
 * on release, through the seeking flag shared with updateProgress and ProgressHandler.
 */
package com.zaldarel.lita.media.video;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final MicroMediaController controller;

  SeekBarListener(MicroMediaController microMediaController) {
    controller = microMediaController;
  }

  public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
    if (fromuser) {
      controller.seeking = true;
    }
  }

  public void onStartTrackingTouch(SeekBar bar) {
    controller.seeking = true;
    controller.handler.removeMessages(2);
  }

  public void onStopTrackingTouch(SeekBar bar) {
    long duration = controller.player.getDuration();
    if (controller.seeking) {
      // Progress is in player position units because updateProgress sets the bar's max to the
      // duration.
      controller.player.seekTo(bar.getProgress());
      controller.seeking = false;
    }
    controller.updateState();
    controller.handler.sendEmptyMessage(2);
  }
}
