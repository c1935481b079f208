/*
 * Parses a GCM message's "data" extra as JSON into a PushMsg and keeps the latest title, content
 * and jump message for PushManager to show. Each call replaces all three. PushManager copies the
 * jump message into pendingMsgs right away.
 */
package com.zaldarel.lita.push.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.zaldarel.lita.push.LTJumpMsg;
import com.zaldarel.lita.push.PushData;

public class GcmPushData implements PushData {

    private String title;
    private String content;

    private LTJumpMsg jumpMsg;

    /**
     * Until a message arrives, title and content are empty and getJumpMsg returns null.
     */
    public GcmPushData() {
        title = "";
        content = "";
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public LTJumpMsg getJumpMsg() {
        return jumpMsg;
    }

    @Override
    /**
     * 针对gcm的配置给出的实现
     */
    public void handleIntent(Context context, Intent intent) {
        Bundle b = intent.getExtras();

        String data = b.getString("data");
        Gson gson = new Gson();
        PushMsg pushMsg = gson.fromJson(data, PushMsg.class);
        title = pushMsg.NMsg.title;
        content = pushMsg.NMsg.content;
        jumpMsg = new LTJumpMsg();
        jumpMsg.pushId = pushMsg.pushid;
        // A missing or unknown type gives tag -1; for example, JMsg {"a":"ATC","b":"pid=42"} gives
        // tag 0.
        Integer tagCode = GcmJumpHandler.tagCodes.get(pushMsg.JMsg.type);
        jumpMsg.tag = tagCode != null ? tagCode : -1;
        Intent jumpIntent = new Intent();
        // The whole PushMsg travels as a Serializable extra, and buildIntent reads it back for the
        // url.
        jumpIntent.putExtra("jump_intent", pushMsg);
        jumpMsg.intent = jumpIntent;
    }
}
