// Stand-in for the Umeng feedback SDK, which can't be had here: keeps the user's replies in preferences; a sync hands back those not yet sent.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Conversation {

    public interface SyncListener {
        void onReceiveDevReply(List<DevReply> replies);

        void onSendUserReply(List<Reply> replies);
    }

    private static final String PREFS = "umeng_feedback";
    private static final String KEY = "default_conversation";

    private final SharedPreferences prefs;
    private final List<Reply> replies = new ArrayList<Reply>();
    private final List<Reply> unsent = new ArrayList<Reply>();

    /** The app's conversation, with the replies kept so far. */
    public Conversation(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        load(this);
    }

    private static void load(Conversation c) {
        try {
            JSONArray array = new JSONArray(c.prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Date date = new Date(o.getLong("datetime"));
                Reply r = o.optBoolean("dev") ? new DevReply(o.getString("content"), date)
                        : new Reply(o.getString("content"), date);
                c.replies.add(r);
                if (!o.optBoolean("sent")) {
                    c.unsent.add(r);
                }
            }
        } catch (JSONException e) {
            c.replies.clear();
            c.unsent.clear();
        }
    }

    public List<Reply> getReplyList() {
        return replies;
    }

    /** Keeps a reply that the user writes; the next sync sends it. */
    public void addUserReply(String content) {
        Reply r = new Reply(content, new Date());
        replies.add(r);
        unsent.add(r);
        save();
    }

    /** No developer answers here; the user's unsent replies are handed back as sent. */
    public void sync(SyncListener listener) {
        List<Reply> sent = new ArrayList<Reply>(unsent);
        unsent.clear();
        save();
        if (listener != null) {
            listener.onReceiveDevReply(new ArrayList<DevReply>());
            listener.onSendUserReply(sent);
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Reply r : replies) {
                JSONObject o = new JSONObject();
                o.put("content", r.content);
                o.put("datetime", r.datetime.getTime());
                o.put("dev", r instanceof DevReply);
                o.put("sent", !unsent.contains(r));
                array.put(o);
            }
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putString(KEY, array.toString()).commit();
    }
}
