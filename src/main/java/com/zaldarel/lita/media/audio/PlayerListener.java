/*
 * Callbacks through which the player reports preparation, state changes and stops.
 */
package com.zaldarel.lita.media.audio;

public interface PlayerListener
{
	/**
	 * 准备
	 */
	void onPrepared();
	/**
	 * 播放状态
	 */
	void onStateChanged(int state);
	/**
	 * 播放结束
	 */
	void onStop();
}
