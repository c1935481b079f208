/*
 * Shows a post that the user commented on, with the post drawn by the inherited PostRow code and a
 * stack of comment views placed in layout_content under it. The constructor splits the list entry:
 * the post goes into dataPack for the inherited binding, while listItem keeps the comments.
 * bindHolder lets the parent bind the post, then bindCommentList reuses, adds or hides child views
 * to match the comments and tags layout_content with dataPack so onItemClick can find the post.
 * The static helpers for the comment list, a single comment and an audio player are also called by
 * the image, sound and video comment rows.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.CommentItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo;
import com.zaldarel.lita.media.audio.MediaPlayerClient;
import com.zaldarel.lita.module.adapter.RowActionHandler;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.PostLayoutHolder;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.util.Logger;
import com.zaldarel.lita.view.AudioLayout;

/**
 * 帖子评论类型
 */
public class PostTextCommentRow extends PostRow {
    /**
     * Whole list entry: its topic is the post and its comment array is what gets listed under the
     * post.
     */
    protected MultipleListPackClass<PostPersonalCommentListInfo.PostPersonalCommentItem> listItem;

    public PostTextCommentRow(Activity activity, RowActionHandler callback, MultipleListPackClass item, int pos) {
        // Null goes to the parent because dataPack is built right after from the entry's topic;
        // item must hold a PostPersonalCommentItem or the cast fails.
        super(activity, callback, null, pos);
        PostPersonalCommentListInfo.PostPersonalCommentItem topic = (PostPersonalCommentListInfo.PostPersonalCommentItem) item.getItemDate();
        dataPack = new MultipleListPackClass<PostItem>().setItemDate(topic.topic);
        listItem = item;

    }

    @Override
    protected View createView() {
        PostLayoutHolder holder = new PostLayoutHolder();
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.card_layout_normal_milestone_wrapper, null);
        bindViews(layout, holder);
        layout.setTag(holder);
        return layout;
    }

    @Override
    protected void bindViews(ViewGroup layout, RowViewHolder vh) {
        // Parent views are found first; layout_content is then routed to clickListener, whose taps
        // end in onItemClick.
        super.bindViews(layout, vh);
        PostLayoutHolder holder = (PostLayoutHolder) vh;
        holder.layout = (LinearLayout) layout.findViewById(R.id.layout_content);
        holder.layout.setOnClickListener(clickListener);
    }

    @Override
    protected void bindHolder(RowViewHolder viewHolder) {
        // The parent binds the post from dataPack before the comments are laid out under it.
        super.bindHolder(viewHolder);
        PostLayoutHolder holder = (PostLayoutHolder) viewHolder;
        PostPersonalCommentListInfo.PostPersonalCommentItem topic = listItem.getItemDate();
        bindCommentList(holder.layout, topic);
        // onItemClick depends on this tag; without it a tap on the content area returns early.
        holder.layout.setTag(R.id.bind_data_key, dataPack);
    }

    /**
     * Makes the children of parent match info.comment one to one, reusing views left from an
     * earlier bind since rows are recycled. info.comment must be non-null, because its length is
     * read directly.
     */
    public static void bindCommentList(LinearLayout parent, PostPersonalCommentListInfo.PostPersonalCommentItem info) {
        CommentItem[] commentList = info.comment;
        final int dataSize = commentList.length;
        // count covers both the comments and any children left over from a previous bind of this
        // layout.
        final int count = Math.max(dataSize, parent.getChildCount());
        for(int i = 0; i < count; i++) {
            // True when there are at least as many comments as children; missing views are
            // inflated and appended. Example: 4 comments and 2 children give count 4, so children
            // 0 and 1 are rebound and two new views are added for comments 2 and 3.
            if(dataSize == count) {
                CommentItem item = commentList[i];
                View view = parent.getChildAt(i);
                if(view == null) {
                    view = createCommentView();
                    parent.addView(view);
                }
                bindCommentItem(view, item);
            }else {
                View view = parent.getChildAt(i);
                if(i < dataSize) {
                    CommentItem item = commentList[i];
                    bindCommentItem(view, item);
                }else{
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Inflates one comment item with the application context and stores its CommentViewHolder as
     * the view's tag, which bindCommentItem casts back, so views for bindCommentItem must come
     * from here.
     */
    public static View createCommentView() {
        View view = View.inflate(LTApplication.appContext, R.layout.view_comment_item_wrapper, null);
        CommentViewHolder holder = new CommentViewHolder();
        holder.replyLayout = (RelativeLayout) view.findViewById(R.id.layout_reply);
        holder.nameText = (TextView) view.findViewById(R.id.tv_name);
        // The name colour is resolved from the current theme once, when the view is created, not
        // on each bind.
        holder.nameText.setTextColor(LTApplication.appContext.getResources().getColor(SkinSettingManager.getInstance().resolveThemeAttr
                (LTApplication.appContext, R.attr.blue_word_color_attr)));
        holder.audioLayout = (AudioLayout) view.findViewById(R.id.audio_layout);
        holder.quoteLayout = (RelativeLayout) view.findViewById(R.id.quote_layout);
        holder.quoteNameText = (TextView) view.findViewById(R.id.tv_quote_name);
        holder.quoteNameText.setTextColor(LTApplication.appContext.getResources().getColor(SkinSettingManager.getInstance().resolveThemeAttr
                (LTApplication.appContext, R.attr.blue_word_color_attr)));
        holder.quoteAudioLayout = (AudioLayout) view.findViewById(R.id.quote_audio_layout);
        holder.contentText = (TextView) view.findViewById(R.id.tv_content);
        view.setTag(holder);
        return view;
    }

    /**
     * Renders one comment into a view from createCommentView. Type "1" is drawn as text, type "2"
     * with a non-empty media_url as an audio player, and any other case hides the view and logs an
     * error. A quoted comment in preinfo is shown either inline as text or as a separate quoted
     * audio player, depending on its own type.
     */
    public static void bindCommentItem(View view, CommentItem info) {
        CommentViewHolder holder = (CommentViewHolder) view.getTag();
        // When the author is the signed-in user, the comment's user is replaced by the stored
        // profile, so the name shown follows that profile; this writes into info itself.
        if(info.comment.user != null) {
            PersonalDetail detail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
            if (detail != null && detail.getUser() != null) {
                User user = detail.getUser();
                if (info.comment.user.uid.equals(user.uid)) {
                    info.comment.user = user;
                }
            }
        }
        // Text comment: the audio reply block is hidden and the body is built as HTML.
        if("1".equals(info.comment.comment.type)) {
            holder.replyLayout.setVisibility(View.GONE);
            if (info.preinfo == null || info.preinfo.comment == null) {
                // The format gets the theme colour string, the escaped author name and the escaped
                // body, in that order.
                holder.contentText.setText(Html.fromHtml(LTApplication.appContext.getString(R.string.comment_common_format,
                        LTApplication.appContext.getString(SkinSettingManager.getInstance().resolveThemeAttr
                                (LTApplication.appContext, R.attr.blue_word_color_string_attr)), escapeHtml(info.comment.user.user_name),
                        escapeHtml(info.comment.comment.body))));
                holder.quoteLayout.setVisibility(View.GONE);

            } else {
                // Same profile swap as above, for the author of the quoted comment.
                if(info.preinfo.user != null) {
                    PersonalDetail detail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
                    if (detail != null && detail.getUser() != null) {
                        User user = detail.getUser();
                        if (info.preinfo.user.uid.equals(user.uid)) {
                            info.preinfo.user = user;
                        }
                    }
                }
                // Quoted text comment: both comments go into one line through the reply format,
                // with the colour repeated before each author name, six arguments in all.
                if ("1".equals(info.preinfo.comment.type)) {
                    final String color = LTApplication.appContext.getString(SkinSettingManager.getInstance()
                            .resolveThemeAttr(LTApplication.appContext, R.attr.blue_word_color_string_attr));
                    holder.contentText.setText(Html.fromHtml(LTApplication.appContext.getString(R.string.comment_common_reply_format, color,
                            escapeHtml(info.comment.user.user_name), escapeHtml(info.comment.comment.body), color,
                            escapeHtml(info.preinfo.user.user_name), escapeHtml(info.preinfo.comment.body))));
                    holder.quoteLayout.setVisibility(View.GONE);
                } else {
                    // Quoted comment is not text: the own text is shown as usual and the quoted
                    // one gets the separate quote layout with its audio.
                    holder.contentText.setText(Html.fromHtml(LTApplication.appContext.getString(R.string.comment_common_format,
                            LTApplication.appContext.getString(SkinSettingManager.getInstance().resolveThemeAttr
                                    (LTApplication.appContext, R.attr.blue_word_color_string_attr)), escapeHtml(info.comment.user.user_name),
                            escapeHtml(info.comment.comment.body))));
                    holder.quoteNameText.setText(" @" + info.preinfo.user.user_name + ": ");
                    bindAudio(holder.quoteAudioLayout, info.preinfo.comment.media_url, info.preinfo.comment.media_length);
                    holder.quoteLayout.setVisibility(View.VISIBLE);
                }
            }
            // Both are set visible because this view may have been hidden by bindCommentList or by
            // an earlier bind that fell into the error branch.
            holder.contentText.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);

        }else if("2".equals(info.comment.comment.type) && !TextUtils.isEmpty(info.comment.comment.media_url)) {
            // Audio comment: the author's name goes next to the player in the reply block instead
            // of into contentText.
            holder.nameText.setText(info.comment.user.user_name + ":");
            bindAudio(holder.audioLayout, info.comment.comment.media_url, info.comment.comment.media_length);
            holder.replyLayout.setVisibility(View.VISIBLE);
            // Without a quoted comment only the player is shown; contentText and the quote layout
            // are hidden.
            if(info.preinfo == null || info.preinfo.comment == null) {
                holder.contentText.setVisibility(View.GONE);
                holder.quoteLayout.setVisibility(View.GONE);
            }else{
                if("1".equals(info.preinfo.comment.type)) {
                    // A quoted text comment is shown under the player in contentText, using the
                    // quoted author and body, not this comment's.
                    holder.contentText.setText(Html.fromHtml(LTApplication.appContext.getString(R.string.comment_common_format,
                            LTApplication.appContext.getString(SkinSettingManager.getInstance().resolveThemeAttr
                                    (LTApplication.appContext, R.attr.blue_word_color_string_attr)), escapeHtml(info.preinfo.user.user_name),
                            escapeHtml(info.preinfo.comment.body))));
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.quoteLayout.setVisibility(View.GONE);
                }else {
                    // A quoted non-text comment gets its own player in the quote layout, and
                    // contentText stays hidden.
                    holder.quoteNameText.setText(" @" + info.preinfo.user.user_name + ": ");
                    bindAudio(holder.quoteAudioLayout, info.preinfo.comment.media_url, info.preinfo.comment.media_length);
                    holder.contentText.setVisibility(View.GONE);
                    holder.quoteLayout.setVisibility(View.VISIBLE);
                }
            }
            view.setVisibility(View.VISIBLE);
        }else {
            // Unknown type, or type "2" with no media_url: the view is hidden instead of drawn
            // with missing data.
            view.setVisibility(View.GONE);
            Logger.logError("devuser", "返回数据有误");
        }
    }

    /**
     * Author names and bodies are HTML-encoded before Html.fromHtml, so text such as "<b>" is
     * shown literally instead of being read as markup; null passes through unchanged.
     */
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Points an audio player at url and shows it as playing only when the shared player is
     * prepared and its title equals url, otherwise stopped.
     */
    public static void bindAudio(AudioLayout audioLayout, String url, String timeStr) {
        // Reset first because the AudioLayout may be reused from a row that showed another clip
        // playing.
        audioLayout.showStopped();
        audioLayout.setPlayPath(url);
        audioLayout.setAudioTime(timeStr);
        // Show the playing state only if the player is currently on this very source
        if (MediaPlayerClient.getInstance(LTApplication.appContext).isPrepared()) {
            String source = MediaPlayerClient.getInstance(LTApplication.appContext).getTitle();
            if (source.equals(url)) {
                audioLayout.showPlaying();
            } else {
                audioLayout.showStopped();
            }
        } else {
            audioLayout.showStopped();
        }
    }

    @Override
    protected void onItemClick(View view) {
        // Reads the post pack that bindHolder placed on layout_content; any view without it is
        // ignored.
        MultipleListPackClass<PostItem> mPack = (MultipleListPackClass<PostItem>) view.getTag(R.id.bind_data_key);
        if (null == mPack || null == mPack.getItemDate()) {
            return;
        }
        // Stays true when listener is null, so in that case the tap is dropped instead of reaching
        // the parent.
        boolean handled = true;
        if (listener != null) {
            switch (view.getId()) {
                case R.id.layout_content:
                    if (!isDeleted(mPack.getItemDate())) {
                        listener.onContentClick(view, mPack);
                    } else {
                        // A deleted post swallows the tap rather than falling back to the parent
                        // handler.
                        return;
                    }
                    break;
                default:
                    handled = false;
                    break;
            }
        }
        if (!handled) {
            // Ids other than layout_content keep the parent's click handling.
            super.onItemClick(view);
        }
    }

    @Override
    public int getViewType() {
        // Distinct from the plain post row type, so recycled views of the two kinds never mix.
        return RowType.COMMENT_POST_TXT.ordinal();
    }

}
