/*
 * Lists the default conversation through FeedbackAdapter and syncs it once at start. A send trims
 * the typed text, adds it as a user reply, refreshes and scrolls the list, then syncs again; the
 * first-visit time is kept in the weiboprefer preferences.
 */
package com.zaldarel.lita.module.personal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

/**
 * Feedback page: the default Umeng conversation under a welcome row, and a box to send a reply.
 * Each send is followed by a sync, whose listener refreshes the list.
 */
public class LTFeedBackActivity extends Activity implements View.OnClickListener {
    Conversation conversation;
    FeedbackAdapter adapter;
    SharedPreferences preferences;
    private EditText replyEdit;
    private ListView replyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses the chosen skin.
        setTheme(SkinSettingManager.getInstance().getDefaultSkinResId());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((TextView) findViewById(R.id.action_bar_title)).setText(R.string.txt_feedback);
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        findViewById(R.id.fb_send_btn).setOnClickListener(this);
        replyEdit = (EditText) findViewById(R.id.fb_reply_content);
        replyList = (ListView) findViewById(R.id.fb_reply_list);

        preferences = getSharedPreferences("weiboprefer", Context.MODE_PRIVATE);
        // The welcome row shows the time of the first visit.
        if (preferences.getLong("firstTimeUsingFeedback", 0L) == 0L) {
            preferences.edit().putLong("firstTimeUsingFeedback", System.currentTimeMillis()).commit();
        }
        conversation = new FeedbackAgent(this).getDefaultConversation();
        adapter = new FeedbackAdapter(this, this);
        replyList.setAdapter(adapter);
        conversation.sync(new FeedbackSyncListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.fb_send_btn:
                String content = replyEdit.getText().toString().trim();
                // Empty or whitespace-only input sends nothing and leaves the box as it was.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                replyEdit.setText("");
                conversation.addUserReply(content);
                adapter.notifyDataSetChanged();
                // Scrolls to the adapter's last row once it has been told of the new reply.
                replyList.setSelection(adapter.getCount() - 1);
                conversation.sync(new FeedbackSyncListener(this));
                break;
        }
    }
}
