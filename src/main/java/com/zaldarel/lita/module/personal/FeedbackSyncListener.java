/*
 * Refreshes the feedback list when the conversation sync reports new developer replies or sent
 * user replies. Each event is logged under the tag "ConversationActivity". The reply lists passed
 * in are not read, because the adapter reads the conversation itself.
 */
package com.zaldarel.lita.module.personal;

import com.zaldarel.lita.util.Logger;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackSyncListener
        implements Conversation.SyncListener {
    final LTFeedBackActivity activity;

    FeedbackSyncListener(LTFeedBackActivity activity) {
        this.activity = activity;
    }

    public void onReceiveDevReply(List<DevReply> devReplies) {
        Logger.logDebug("ConversationActivity", "onReceiveDevReply");
        this.activity.adapter.notifyDataSetChanged();
    }

    public void onSendUserReply(List<Reply> userReplies) {
        Logger.logDebug("ConversationActivity", "onSendUserReply");
        this.activity.adapter.notifyDataSetChanged();
    }
}
