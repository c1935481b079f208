/*
 * Counts plays and shows elapsed time for one row. onStart bumps the displayed play count and
 * reports a visit. onProgress rewrites the duration text once per whole second and counts another
 * play each time the position returns to zero after having passed it.
 */
package com.zaldarel.lita.media.video;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.stats.SocialRequests;
import com.zaldarel.lita.util.DateUtils;

class PlaybackProgressListener implements PlayProgressListener {

	final VideoPlayerManager	owner;
	final PlayItemHolder item;

	/**
	 * Stays true until a non-zero second is seen, so the zero at the very start of playback is not
	 * counted as a replay.
	 */
	private boolean				awaitingFirstTick;
	private int					lastSecond;

	PlaybackProgressListener(VideoPlayerManager owner, PlayItemHolder item) {
		this.owner = owner;
		this.item = item;
		awaitingFirstTick = true;
		lastSecond = -1;
	}

	@Override
	public void onStart() {
		try {
			if (item.playCountView != null) {
				if (item.item.active_count != null) {
					int newCount = ++item.item.active_count.play_count;
					item.playCountView.setText(owner.context.getString(
							R.string.play_count, newCount));
				}
			}
			SocialRequests.visit(item.item.topic.pid);
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onProgress(int position) {
		// Truncates to whole seconds, still in milliseconds, e.g. 2750 becomes 2000.
		int second = position / 1000 * 1000;
		if (lastSecond != second&&item.durationView != null) {
			item.durationView.setText(DateUtils.formatMillis(second));
			lastSecond = second;
			if(second != 0)
			{
				awaitingFirstTick = false;
			}
			// Trace: ticks at 0, 1000, 2000 clear the flag at 1000; a later tick back at 0 lands
			// here and counts a replay. The flag never turns true again, so every later return to
			// zero counts too.
			if (!awaitingFirstTick && lastSecond == 0) {
				SocialRequests.visitType1(item.item.topic.pid);
				onStart();//通知列表更新播放次数
			}
		}
	}
}
