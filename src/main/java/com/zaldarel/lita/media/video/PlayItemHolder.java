/*
 * Bundles one list row's post data and views so the manager can play into the row's container and
 * later restore its cover, controls and duration text.
 */
package com.zaldarel.lita.media.video;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarel.lita.datatype.item.PostItem;

public class PlayItemHolder {
	final VideoPlayerManager manager;
	/**
	 * Adapter position, which onListScrolled offsets by the header count before comparing it with
	 * the visible rows.
	 */
	public int position;
	public PostItem item;
	/**
	 * Both are hidden shortly after playback starts and made visible again by
	 * VideoPlayerManager.stop.
	 */
	public View coverView, controlView;
	public TextView playCountView, durationView;
	public RelativeLayout container;

	public PlayItemHolder(VideoPlayerManager owner, int position, PostItem item,
			View cover, View control, TextView playCount, TextView duration,
			RelativeLayout container) {
		this.manager = owner;
		this.position = position;
		this.item = item;
		this.coverView = cover;
		this.controlView = control;
		this.playCountView = playCount;
		this.durationView = duration;
		this.container = container;
	}
}
