/*
 * Callbacks from PlayViewHandler: start, each progress tick and stop.
 */
package com.zaldarel.lita.media.audio;

public interface PlayingListener {
	public void onPlayStart();

	public void onTimeChanged(String time);

	public void onPlayStop();
}
