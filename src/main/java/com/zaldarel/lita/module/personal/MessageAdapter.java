/*
 * Renders message-center entries, one MessageItem per row, for LTMessageCenterModel's list.
 * getView recycles rows through PersonalItemViewHolder, hides every optional view, then picks a
 * layout by the item's numeric type. Codes 1, 2, 4 and 5 show the sender with a one-or-many
 * summary, while 3 and unknown codes show a notification. The bind helpers fill in comment text or
 * audio and the topic's thumbnail or text. Rows come from setItems or appendItems, and
 * setMessageInfo supplies the text for unknown types.
 */
package com.zaldarel.lita.module.personal;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.item.MessageItem;
import com.zaldarel.lita.datatype.listinfo.MessageListInfo.MessageInfo;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.comment.PostTextCommentRow;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.util.DateUtils;
import com.zaldarel.lita.util.ImageDisplayer;
import com.zaldarel.lita.view.AudioLayout;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    /**
     * Null until setItems or appendItems is called; getCount then reports 0, and getItemAt must
     * not be called.
     */
    private List<MessageItem> messages;
    final LTMessageCenterModel model;
    /**
     * Source of the upgrade_text shown for item types outside 1 to 5; it must be set before such a
     * row is drawn.
     */
    private MessageInfo messageInfo;
    /**
     * Resolved once, when the adapter is created, from the theme's anonymous_title attribute, so
     * later theme changes do not reach it; it is passed into every summary format string.
     */
    private String anonText = LTApplication.appContext.getString(SkinSettingManager.getInstance().resolveThemeAttr(
            LTApplication.appContext, R.attr.anonymous_title));

    public MessageAdapter(LTMessageCenterModel activity) {
        model = activity;
    }

    public MessageItem getItemAt(int position) {
        return messages.get(position);
    }

    public void setMessageInfo(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setItems(List<MessageItem> items) {
        this.messages = items;
        // An empty list invalidates and a non-empty one notifies a change;
        // MessageCenterDataObserver reacts to both by updating the empty view.
        if (this.getCount() == 0) {
            notifyDataSetInvalidated();
        } else {
            this.notifyDataSetChanged();
        }
    }

    public void appendItems(List<MessageItem> items) {
        if (this.messages != null) {
            this.messages.addAll(items);
        } else {
            this.messages = items;
        }

        // Unlike setItems, this always notifies a change, even when the result is empty; items are
        // added in place to the list given to setItems.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (messages != null) {
            return messages.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalItemViewHolder holder;
        // A new row looks up its views once and stores the holder as its tag; a recycled row reads
        // the holder back.
        if (convertView == null) {
            holder = new PersonalItemViewHolder(this);
            convertView = View.inflate(model.mActivity, R.layout.personal_message_list_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.personal_item_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.personal_item_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.personal_item_time);
            holder.audioView = (AudioLayout) convertView.findViewById(R.id.personal_item_audio);
            holder.contentView = convertView.findViewById(R.id.personal_item_content_layout);
            holder.replyView = (TextView) convertView.findViewById(R.id.personal_item_reply);
            holder.forwardAudioView = (AudioLayout) convertView.findViewById(R.id.personal_item_forward_audio);
            holder.forwardTextView = (TextView) convertView.findViewById(R.id.personal_item_forward_text);
            holder.countView = (TextView) convertView.findViewById(R.id.post_item_count);
            holder.medalImage = (ImageView) convertView.findViewById(R.id.post_item_medal);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.personal_item_arrow);
            convertView.setTag(holder);
        } else {
            holder = (PersonalItemViewHolder) convertView.getTag();
        }

        MessageItem item = getItemAt(position);
        long time = 0;
        try {
            // The seconds value is multiplied by 1000L in long arithmetic: "1500000000" becomes
            // 1500000000000 ms, which would wrap as an int. An unparseable value leaves time at 0,
            // the epoch start.
            time = Integer.valueOf(item.uptime) * 1000L;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // forwardTextView, not timeView, receives the relative time; timeView is reused below for
        // per-type text.
        holder.forwardTextView.setText(DateUtils.formatRelativeTime(model.mActivity, new Date(time)));

        // Every optional view is hidden and timeView is cleared of text and icon because rows are
        // recycled; without this, a row reused from a type-4 item would keep its reply icon and
        // comment summary.
        holder.countView.setVisibility(View.GONE);
        holder.medalImage.setVisibility(View.GONE);
        holder.arrowImage.setVisibility(View.GONE);
        holder.timeView.setVisibility(View.GONE);
        holder.audioView.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.GONE);
        holder.timeView.setText(null);
        holder.timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Unlike uptime, a non-numeric type is not caught here, so the parse error leaves getView.
        switch (Integer.valueOf(item.type)) {
            // Case 1 shows the sender, a reply icon on timeView with no text, and the topic.
            case 1:
                ImageDisplayer.displayImage2(holder.avatarView, item.user.small_avatar,
                        item.user.gender);
                // Counts other than empty or "1" choose the many-replies string, with count "3"
                // passed as the third format argument; otherwise the single string gets only the
                // name and anonText.
                if (!TextUtils.isEmpty(item.count) && !"1".equals(item.count)) {
                    holder.nameView.setText(Html.fromHtml(model.mActivity.getString(
                            R.string.message_same_post_replied, item.user.user_name, anonText,
                            item.count)));
                } else {
                    holder.nameView.setText(Html.fromHtml(model.mActivity.getString(
                            R.string.message_one_post_replied, item.user.user_name, anonText)));
                }
                holder.timeView.setCompoundDrawablesWithIntrinsicBounds(model.mActivity
                        .getResources().getDrawable(
                                SkinSettingManager.getInstance().resolveThemeAttr(model.mActivity,
                                        R.attr.message_reply)), null, null, null);
                holder.timeView.setVisibility(View.VISIBLE);
                bindTopic(item, holder);
                break;
            // Case 2 adds the comment itself, as text in timeView or as audio, before the topic.
            case 2:
                ImageDisplayer.displayImage2(holder.avatarView, item.user.small_avatar,
                        item.user.gender);
                if (!TextUtils.isEmpty(item.count) && !"1".equals(item.count)) {
                    holder.nameView.setText(Html.fromHtml(model.mActivity.getString(
                            R.string.message_same_post_commented_and_replied, item.user.user_name,
                            anonText, item.count)));
                } else {
                    holder.nameView.setText(Html.fromHtml(model.mActivity.getString(
                            R.string.message_one_post_commented_and_replied, item.user.user_name,
                            anonText)));
                }
                bindCommentBody(item, holder);
                bindTopic(item, holder);
                break;
            // Case 3 is a notification with the default avatar; timeView appears only when
            // upstatus_text is non-empty, so an empty value leaves it hidden.
            case 3:
                holder.avatarView.setImageResource(SkinSettingManager.getInstance()
                        .resolveThemeAttr(model.mActivity, R.attr.message_notification_default));
                holder.nameView.setText(R.string.message_notification_title);
                if (!TextUtils.isEmpty(item.upstatus_text)) {
                    holder.timeView.setText(item.upstatus_text);
                    holder.timeView.setVisibility(View.VISIBLE);
                }
                bindTopic(item, holder);
                break;
            // Case 4 pairs the reply icon with a summary of the comment in contentView.
            case 4:
                ImageDisplayer.displayImage2(holder.avatarView, item.user.small_avatar,
                        item.user.gender);
                if (!TextUtils.isEmpty(item.count) && !"1".equals(item.count)) {
                    holder.nameView.setText(Html.fromHtml(model.mActivity.getString(
                            R.string.message_same_comment_replied,
                            item.user.user_name, anonText, item.count)));
                } else {
                    holder.nameView.setText(Html.fromHtml(model.mActivity.getString(
                            R.string.message_one_comment_replied,
                            item.user.user_name, anonText)));
                }
                holder.timeView.setCompoundDrawablesWithIntrinsicBounds(model.mActivity
                                .getResources().getDrawable(
                                        SkinSettingManager.getInstance()
                                                .resolveThemeAttr(model.mActivity,
                                                        R.attr.message_reply)), null, null,
                        null);
                holder.timeView.setVisibility(View.VISIBLE);
                bindCommentSummary(item, holder);
                bindTopic(item, holder);
                break;
            // Case 5 shows the comment in timeView and a summary of item.precomment in
            // contentView.
            case 5:
                ImageDisplayer.displayImage2(holder.avatarView, item.user.small_avatar,
                        item.user.gender);
                if (!TextUtils.isEmpty(item.count) && !"1".equals(item.count)) {
                    holder.nameView.setText(Html.fromHtml(model.mActivity.getString(
                            R.string.message_same_post_commented_and_commented,
                            item.user.user_name, anonText, item.count)));
                } else {
                    holder.nameView.setText(Html.fromHtml(model.mActivity.getString(
                            R.string.message_one_post_commented_and_commented,
                            item.user.user_name, anonText)));
                }
                bindCommentBody(item, holder);
                bindPreCommentSummary(item, holder);
                bindTopic(item, holder);
                break;
            // Any other type code shows the notification header with messageInfo.upgrade_text, so
            // messageInfo must already be set.
            default:
                holder.avatarView.setImageResource(SkinSettingManager.getInstance()
                        .resolveThemeAttr(model.mActivity, R.attr.message_notification_default));
                holder.nameView.setText(R.string.message_notification_title);
                holder.timeView.setText(messageInfo.upgrade_text);
                holder.timeView.setVisibility(View.VISIBLE);
                break;
        }

        return convertView;
    }

    /**
     * A null topic shows no thumbnail. Each row type reveals only its own views: image posts load
     * media_url, sound and video posts load image with different play icons, and text posts put
     * the body in countView. Other row types leave everything hidden.
     */
    private void bindTopic(MessageItem item, PersonalItemViewHolder holder) {
        if (item.topic != null) {
            switch (RowType.getType(item.topic.type)) {
                case POST_IMAGE_ROW:
                    ImageLoader.getInstance().displayImage(item.topic.media_url,
                            holder.medalImage);
                    holder.medalImage.setVisibility(View.VISIBLE);
                    break;

                case POST_TXT_ROW:
                    holder.countView.setText(item.topic.body);
                    holder.countView.setVisibility(View.VISIBLE);
                    break;

                case POST_SOUND_ROW:
                    ImageLoader.getInstance().displayImage(item.topic.image,
                            holder.medalImage);
                    holder.medalImage.setVisibility(View.VISIBLE);
                    holder.arrowImage.setImageResource(R.drawable.message_ic_play);
                    holder.arrowImage.setVisibility(View.VISIBLE);
                    break;

                case POST_VIDEO_ROW:
                    ImageLoader.getInstance().displayImage(item.topic.image,
                            holder.medalImage);
                    holder.medalImage.setVisibility(View.VISIBLE);
                    holder.arrowImage.setImageResource(R.drawable.message_ic_play2);
                    holder.arrowImage.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void bindCommentBody(MessageItem item, PersonalItemViewHolder holder) {
        // Comment type "1" is shown as body text in timeView; any other type binds media_url and
        // media_length to audioView through PostTextCommentRow.bindAudio.
        if ("1".equals(item.comment.type)) {
            holder.timeView.setText(item.comment != null ? item.comment.body : "");
            holder.timeView.setVisibility(View.VISIBLE);
        } else {
            PostTextCommentRow.bindAudio(holder.audioView, item.comment.media_url,
                    item.comment.media_length);
            holder.audioView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills contentView with a reply line built from item_reply, anonText, the signed-in user's
     * name from mPersonalInfo and the comment body; mPersonalInfo must be non-null.
     */
    private void bindCommentSummary(MessageItem item, PersonalItemViewHolder holder) {
        if ("1".equals(item.comment.type)) {
            holder.replyView.setText(Html.fromHtml(model.mActivity.getString(
                    R.string.item_reply, anonText, model.mPersonalInfo.user_name,
                    item.comment != null ? item.comment.body : "")));
            // Both branches set single-line mode and padding explicitly, so a recycled row never
            // keeps the other branch's settings; the text branch also hides forwardAudioView.
            holder.replyView.setSingleLine(false);
            holder.replyView.setPadding(0, 0, 0, 0);
            holder.forwardAudioView.setVisibility(View.GONE);
        } else {
            // For an audio comment the reply line gets an empty body and stays on one line with
            // right padding of post_comment_layout_margin_right, and the audio plays from
            // forwardAudioView.
            holder.replyView.setText(Html.fromHtml(model.mActivity.getString(R.string.item_reply,
                    anonText, model.mPersonalInfo.user_name, "")));
            holder.replyView.setSingleLine(true);
            holder.replyView.setPadding(0, 0, model.mActivity.getResources().getDimensionPixelOffset(
                    R.dimen.post_comment_layout_margin_right), 0);
            PostTextCommentRow.bindAudio(holder.forwardAudioView, item.comment.media_url,
                    item.comment.media_length);
            holder.forwardAudioView.setVisibility(View.VISIBLE);
        }
        // contentView is shown last, after whichever branch filled it, undoing the hide in
        // getView.
        holder.contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Same layout as bindCommentSummary, but built from item.precomment rather than item.comment.
     */
    private void bindPreCommentSummary(MessageItem item, PersonalItemViewHolder holder) {
        if ("1".equals(item.precomment.type)) {
            holder.replyView
                    .setText(Html.fromHtml(model.mActivity.getString(R.string.item_reply,
                            anonText, model.mPersonalInfo.user_name,
                            item.precomment != null ? item.precomment.body : "")));
            holder.replyView.setSingleLine(false);
            holder.replyView.setPadding(0, 0, 0, 0);
            holder.forwardAudioView.setVisibility(View.GONE);
        } else {
            holder.replyView.setText(Html.fromHtml(model.mActivity.getString(R.string.item_reply,
                    anonText, model.mPersonalInfo.user_name, "")));
            holder.replyView.setSingleLine(true);
            holder.replyView.setPadding(0, 0,
                    model.mActivity.getResources().getDimensionPixelOffset(
                            R.dimen.post_comment_layout_margin_right), 0);
            PostTextCommentRow.bindAudio(holder.forwardAudioView, item.precomment.media_url,
                    item.precomment.media_length);
            holder.forwardAudioView.setVisibility(View.VISIBLE);
        }
        holder.contentView.setVisibility(View.VISIBLE);
    }
}
