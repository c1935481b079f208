/*
 * Supplies the rows of the feedback conversation list. Row 0 is a fixed welcome message, and each
 * later row shows one reply from the activity's conversation, so position n maps to reply n-1.
 * getView reuses rows through a FeedbackViewHolder stored as the view tag. Developer replies and
 * the welcome row are placed on the left with one bubble, and the user's replies on the right with
 * another. Times are shown as yyyy-MM-dd HH:mm:ss. Every call reads the activity's conversation
 * and preferences directly, so a notifyDataSetChanged picks up new replies.
 */
package com.zaldarel.lita.module.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.login.LTLoginRegisterDialog;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class FeedbackAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    final LTFeedBackActivity activity;

    public FeedbackAdapter(LTFeedBackActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    // One extra row for the welcome message shown before the replies.
    public int getCount() {
        List replies = this.activity.conversation.getReplyList();
        if (replies == null) {
            return 1;
        }
        // For example, three replies give a count of 4.
        return 1 + replies.size();
    }

    public Object getItem(int position) {
        // The welcome row has no reply behind it.
        if (position == 0) {
            return null;
        }
        // For example, position 2 returns the reply at index 1.
        return this.activity.conversation.getReplyList().get(position - 1);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackViewHolder holder;
        View view;
        // A new row is inflated and its two text views are found once; a recycled row gets them
        // back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.module_personal_item_feedback, null);
            holder = new FeedbackViewHolder(this);
            holder.timeView = (TextView) convertView.findViewById(R.id.fb_time_view);
            holder.contentView = (TextView) convertView.findViewById(R.id.fb_content_view);
            convertView.setTag(holder);
            view = convertView;
        } else {
            holder = (FeedbackViewHolder) convertView.getTag();
            view = convertView;
        }
        if (position == 0) {
            // -2 is WRAP_CONTENT for width and height, and rule 9 is ALIGN_PARENT_LEFT. The params
            // are set on every bind because a recycled row may still carry right-aligned params
            // from a user reply.
            RelativeLayout.LayoutParams welcomeParams = new RelativeLayout.LayoutParams(-2, -2);
            // An 8 dp margin, converted to pixels with the login dialog's helper.
            welcomeParams.leftMargin = LTLoginRegisterDialog.dpToPx(this.context, 8.0F);
            welcomeParams.addRule(9);
            holder.contentView.setLayoutParams(welcomeParams);
            holder.contentView.setBackgroundResource(R.drawable.feedback_bg);

            // A stored value of 0 means no first-use time, and the current time is shown instead.
            long l = this.activity.preferences.getLong("firstTimeUsingFeedback", 0L);
            if (l == 0L) {
                l = System.currentTimeMillis();
            }
            holder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(l)));
            holder.contentView.setText(R.string.fb_welcome_content_text);
            return view;
        }
        // Shifted by one to skip the welcome row.
        Reply reply = (Reply) this.activity.conversation.getReplyList().get(position - 1);
        RelativeLayout.LayoutParams replyParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 11 is ALIGN_PARENT_RIGHT. Developer replies use the left bubble, and every other
        // reply uses the right-hand bubble with a right margin.
        if ((reply instanceof DevReply)) {
            replyParams.leftMargin = LTLoginRegisterDialog.dpToPx(this.context, 8.0F);
            replyParams.addRule(9);
            holder.contentView.setLayoutParams(replyParams);
            holder.contentView.setBackgroundResource(R.drawable.feedback_bg);
        } else {
            replyParams.rightMargin = LTLoginRegisterDialog.dpToPx(this.context, 8.0F);
            replyParams.addRule(11);
            holder.contentView.setLayoutParams(replyParams);
            holder.contentView.setBackgroundResource(R.drawable.feedback_right_bg);
        }
        holder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(reply.getDatetime()));
        holder.contentView.setText(reply.getContent());
        return view;
    }
}
