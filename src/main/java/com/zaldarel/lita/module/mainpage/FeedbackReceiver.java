/*
 * On broadcast, asks the main page model for the new-message prompt, then syncs the default
 * feedback conversation and hands its result to a FeedbackSyncListener.
 */
package com.zaldarel.lita.module.mainpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

class FeedbackReceiver extends BroadcastReceiver {
	final LTMainPageActivity activity;

	FeedbackReceiver(final LTMainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		((LTMainPageModel) activity.mModel).getNewMsgPrompt();
		Conversation defaultConversation = new FeedbackAgent(activity.mContext)
				.getDefaultConversation();
		defaultConversation.sync(new FeedbackSyncListener(FeedbackReceiver.this));
	}
}
