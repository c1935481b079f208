/*
 * Minimal playback operations; VideoPlayerManager.syncPlayback casts the current player view to
 * this to query and drive it.
 */
package com.zaldarel.lita.media.video;

public interface PlayerControl {
    void    start();

    void    pause();

    int     getDuration();

    int     getCurrentPosition();

    void    seekTo(int pos);

    boolean isPlaying();

    boolean isPrepared();
}
