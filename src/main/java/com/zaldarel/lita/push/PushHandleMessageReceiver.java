/*
 * Handles the broadcast fired by tapping a push notification: it opens the notification's target,
 * then reports its push id to the server.
 */
package com.zaldarel.lita.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaldarel.lita.util.Logger;

/**
 * 用来接收点击通知栏push通知的广播接收器
 */
public class PushHandleMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String pushid = intent.getStringExtra("pushid");
        String nid = intent.getStringExtra("nid");
        Logger.logInfo("lita-gcm", "" + pushid);
        Logger.logInfo("lita-gcm", "msgs size :" + PushChannel.pendingMsgs.size());
        // Needs a channel already set through PushManager.setChannel. remove drops the entry once
        // it is used; an unknown nid yields null, and GcmJumpHandler then opens only the main
        // page.
        PushManager.getInstance().getChannel().jump(context, PushChannel.pendingMsgs.remove(nid));
        PushManager.getInstance().reportPush(pushid);
    }

}
