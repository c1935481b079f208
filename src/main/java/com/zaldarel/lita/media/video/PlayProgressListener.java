/*
 * Callbacks a controller uses to report playback start and position; PlaybackProgressListener
 * treats the position as milliseconds.
 */
package com.zaldarel.lita.media.video;

public interface PlayProgressListener {

	void onStart();

	void onProgress(int position);
}
