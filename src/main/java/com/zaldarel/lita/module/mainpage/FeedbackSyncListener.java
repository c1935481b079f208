/*
 * Receives feedback sync results for the main page activity: both callbacks log, and a sync that
 * brings developer replies raises the stored hasNewReply flag and mirrors it into the activity's
 * pendingFlag.
 */
package com.zaldarel.lita.module.mainpage;

import com.zaldarel.lita.util.Logger;
import com.umeng.fb.model.Conversation.SyncListener;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackSyncListener implements SyncListener {
	final FeedbackReceiver receiver;

	FeedbackSyncListener(final FeedbackReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onReceiveDevReply(final List<DevReply> newReplies) {
		Logger.logDebug(receiver.activity.getPageName(),
				"onReceiveDevReply");
		if (newReplies == null || newReplies.size() == 0
				|| newReplies.get(0) == null) {
			return;
		}

		// A null or empty reply list, or a null first entry, returns early. The flag is written
		// only when unset and then read back, so pendingFlag matches the stored value.
		receiver.activity.pendingFlag = receiver.activity.weiboPrefs
				.getBoolean("hasNewReply", false);
		if (!receiver.activity.pendingFlag) {
			receiver.activity.weiboPrefs.edit().putBoolean("hasNewReply", true)
					.commit();

			receiver.activity.pendingFlag = receiver.activity.weiboPrefs
					.getBoolean("hasNewReply", false);

		}
	}

	@Override
	public void onSendUserReply(final List<Reply> replyList) {
		Logger.logDebug(receiver.activity.getPageName(),
				"onSendUserReply");
	}
}
