/*
 * Builds and binds one comment row from a pack holding a CommentItem. createView inflates the
 * layout and calls bindViews, which caches each child view in a CommentHolder and points taps on
 * eight of them at one shared click listener. bindHolder then shows text or audio for the comment,
 * and for the optional earlier comment in preinfo inside the reply frame. It also stores the pack
 * as a tag on tappable views so the listener can recover the data. ensureLoggedIn lets click
 * handling send signed-out users to the login screen first.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.ActiveCount;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.item.CommentItem;
import com.zaldarel.lita.media.audio.MediaPlayerClient;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.BaseRowItem;
import com.zaldarel.lita.module.adapter.RowActionListener;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.CommentHolder;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.module.login.LTLoginActivity;
import com.zaldarel.lita.util.DateUtils;
import com.zaldarel.lita.util.ImageDisplayer;
import com.zaldarel.lita.util.SpannableTextHelper;
import com.zaldarel.lita.view.AudioLayout;

public class CommentRowAdapter extends BaseRowItem {

    protected final Activity activity;
    protected final MultipleListPackClass<CommentItem> pack;
    protected final RowActionListener<MultipleListPackClass<CommentItem>> listener;
    protected final int viewType;
    protected final LayoutInflater inflater;

    /**
     * Listener and pack arrive as raw types and go into generic fields unchecked; the pack's item
     * must be a CommentItem, or the assignment in bindHolder throws ClassCastException.
     */
    public CommentRowAdapter(Activity activity, RowActionListener listener,
                             MultipleListPackClass pack, int viewType) {
        super();
        this.activity = activity;
        this.listener = listener;
        this.pack = pack;
        this.inflater = LayoutInflater.from(activity);
        this.viewType = viewType;
    }

    /**
     * Resets the audio view, then restarts its play animation only when the app-wide
     * MediaPlayerClient is prepared and its title equals this clip's URL, so only rows holding the
     * loaded clip animate. Example: the player has loaded URL a; a row bound with a animates,
     * while a row bound with b stays still.
     */
    public static  void bindAudio(final AudioLayout holder,final String playMediaUrl,String length) {

        // Stopping first clears any animation left from the row this reused view showed before.
        holder.stopPlayAnim();
        holder.setPlayPath(playMediaUrl);
        holder.setAudioTime(length);
        if(MediaPlayerClient.getInstance(LTApplication.appContext).isPrepared()){
            if(MediaPlayerClient.getInstance(LTApplication.appContext).getTitle().equals(playMediaUrl)){
                holder.startPlayAnim();
            }else{
                holder.stopPlayAnim();
            }
        }else {
            holder.stopPlayAnim();
        }
    }
    @Override
    protected View createView() {
        CommentHolder holder = new CommentHolder();
        ViewGroup rootView = (ViewGroup) this.inflater.inflate(R.layout.item_comment_layout,null);
        bindViews(rootView, holder);
        // The holder is kept as the root's tag, tying each inflated view to its cached children.
        rootView.setTag(holder);
        return rootView;
    }

    /**
     * Each child view is looked up once here. Every listener set below is the same inherited
     * clickListener, which receives the tapped view itself.
     */
    protected void bindViews(ViewGroup rootView, RowViewHolder holder) {

        CommentHolder viewHolder = (CommentHolder) holder;
        viewHolder.root = rootView.findViewById(R.id.id_root_layout);
        viewHolder.header = (RelativeLayout) rootView.findViewById(R.id.id_header_layout);
        viewHolder.avatar = (ImageView) rootView.findViewById(R.id.id_avatar);
        viewHolder.nickname = (TextView) rootView.findViewById(R.id.id_nickname);

        viewHolder.contentFrame = (FrameLayout) rootView.findViewById(R.id.id_content_layout);
        viewHolder.text = (TextView) rootView.findViewById(R.id.id_content);
        viewHolder.audio = (AudioLayout) rootView.findViewById(R.id.id_voice_layout);
        // The animation comes from a theme attribute, so it follows the active skin; the reply
        // player gets the same one.
        viewHolder.audio.setAudioPlayAnim(SkinSettingManager.getInstance().resolveThemeAttr(activity, R.attr.ic_comment_voice_anim));

        viewHolder.replyFrame = (FrameLayout) rootView.findViewById(R.id.id_reply_frame);
        viewHolder.replyLayout = (LinearLayout) rootView.findViewById(R.id.id_reply_layout);
        viewHolder.replyName = (TextView) rootView.findViewById(R.id.id_reply_name);
        viewHolder.replyText = (TextView) rootView.findViewById(R.id.id_reply_text);
        viewHolder.audioReplyLayout = (LinearLayout) rootView.findViewById(R.id.id_audio_reply_layout);
        viewHolder.audioReplyName = (TextView) rootView.findViewById(R.id.id_audio_reply_name);
        viewHolder.replyAudio = (AudioLayout) rootView.findViewById(R.id.id_reply_voice_layout);
        viewHolder.replyAudio.setAudioPlayAnim(SkinSettingManager.getInstance().resolveThemeAttr(activity, R.attr.ic_comment_voice_anim));
        viewHolder.time = (TextView) rootView.findViewById(R.id.id_time);
        viewHolder.likeCount = (TextView) rootView.findViewById(R.id.id_like_count);
        viewHolder.likeIcon = (ImageView) rootView.findViewById(R.id.id_like_img);
        viewHolder.likeLayout = (LinearLayout) rootView.findViewById(R.id.id_like_layout);

        // Header, nickname, reply text views and the like icon get no listener here.
        viewHolder.root.setOnClickListener(clickListener);
        viewHolder.avatar.setOnClickListener(clickListener);
        viewHolder.text.setOnClickListener(clickListener);
        viewHolder.audio.setOnClickListener(clickListener);
        viewHolder.contentFrame.setOnClickListener(clickListener);
        viewHolder.replyFrame.setOnClickListener(clickListener);
        viewHolder.replyAudio.setOnClickListener(clickListener);
        viewHolder.likeLayout.setOnClickListener(clickListener);
    }

    /**
     * Views shown in only one branch are hidden explicitly in the other, because the view may have
     * shown a different row before.
     */
    @Override
    protected void bindHolder(RowViewHolder holder) {
        CommentHolder viewHolder = (CommentHolder) holder;
        CommentItem comment = this.pack.getItemDate();

        ActiveCount activeCount = null;
        // Content, root tag and activeCount are set only when comment.comment is present.
        if (comment.comment != null) {
            viewHolder.root.setTag(R.id.tag_key_bean, this.pack);
            activeCount = comment.comment.active_count;
            // Type "2" shows the audio player and hides the text; any other type, null included,
            // shows the body text.
            if ("2".equals(comment.comment.comment.type)) {
                viewHolder.text.setVisibility(View.GONE);
                viewHolder.audio.setVisibility(View.VISIBLE);
                viewHolder.audio.setAudioTime(comment.comment.comment.media_length);
                viewHolder.audio.setPlayPath(comment.comment.comment.media_url);
                // Path and time are set again, then the play animation is matched to the global
                // player.
                bindAudio(viewHolder.audio,comment.comment.comment.media_url,comment.comment.comment.media_length);
                viewHolder.audio.setTag(R.id.tag_key_bean, this.pack);
                viewHolder.contentFrame.setTag(R.id.tag_key_bean, this.pack);
            } else {
                viewHolder.text.setVisibility(View.VISIBLE);
                viewHolder.audio.setVisibility(View.GONE);
                viewHolder.text.setText(comment.comment.comment.body);
                viewHolder.text.setTag(R.id.tag_key_bean, this.pack);
                // Clearing this tag keeps a reused frame from pointing at an earlier audio row's
                // pack.
                viewHolder.contentFrame.setTag(R.id.tag_key_bean, null);

            }
        }

        // Text replies become one styled line built by SpannableTextHelper as "name : body"; audio
        // replies show "name : " beside a player.
        if (comment.preinfo != null) {
            viewHolder.replyFrame.setVisibility(View.VISIBLE);
            if ("2".equals(comment.preinfo.comment.type)) {
                viewHolder.replyLayout.setVisibility(View.GONE);
                viewHolder.audioReplyLayout.setVisibility(View.VISIBLE);
                viewHolder.audioReplyLayout.setTag(R.id.tag_key_bean, this.pack);
                viewHolder.replyAudio.setTag(R.id.tag_key_bean, this.pack);
                viewHolder.replyAudio.setAudioTime(comment.preinfo.comment.media_length);
                viewHolder.replyAudio.setPlayPath(comment.preinfo.comment.media_url);
                bindAudio(viewHolder.replyAudio,comment.preinfo.comment.media_url,comment.preinfo.comment.media_length);

                viewHolder.audioReplyName.setText(comment.preinfo.user.user_name + " : ");
            } else {
                viewHolder.audioReplyLayout.setVisibility(View.GONE);
                viewHolder.replyLayout.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = SpannableTextHelper.buildStyledText(comment.preinfo.user.user_name + " : ",
                    comment.preinfo.comment.body);
                viewHolder.replyText.setText(builder);
            }
        } else {
            viewHolder.replyFrame.setVisibility(View.GONE);
        }

        // Any exception while reading the small avatar is swallowed, and the initial value is
        // kept.
        String avatar = "";
        try {
            avatar = comment.comment.user.small_avatar;
        } catch (Exception e) {

        }

        // Only state 1 marks the like area selected; both branches set it, so a reused view keeps
        // no stale selection.
        if(activeCount != null && activeCount.mUpOrDownState == 1) {
            viewHolder.likeLayout.setSelected(true);
        }else{
            viewHolder.likeLayout.setSelected(false);
        }
        ImageDisplayer.displayImage2(viewHolder.avatar, avatar, comment.comment.user.gender);
        viewHolder.nickname.setText(comment.comment.user.user_name);
        // ctime is formatted with the shared DateUtils.dateFormat pattern.
        viewHolder.time.setText(DateUtils.formatTimestampWithFormat(comment.comment.comment.ctime,
            DateUtils.dateFormat));
        // Concatenating with "" turns the count into its string form, e.g. 12 becomes "12".
        viewHolder.likeCount.setText(comment.comment.active_count.up_count+"");
        // These tags let the click listener recover the pack from a tapped like area, avatar or
        // nickname.
        viewHolder.likeLayout.setTag(R.id.tag_key_bean, this.pack);
        viewHolder.avatar.setTag(R.id.tag_key_bean, this.pack);
        viewHolder.nickname.setTag(R.id.tag_key_bean, this.pack);

    }

    @Override
    public int getViewType() {
        // Derived from enum order, so reordering RowType changes this value.
        return RowType.COMMENT_ITEM.ordinal();
    }

    @Override
    public Object getPackItem() {
        return getPack();
    }
    @Override
    public View.OnClickListener createClickListener() {
        // Gives the listener a reference to this adapter.
        return new CommentClickListener(this);
    }

  public MultipleListPackClass<CommentItem> getPack(){
    return this.pack;
  }

  /**
   * Returns true when login is still needed. With no stored PersonalDetail, or one that is not
   * logged in, it shows a short toast, starts LTLoginActivity with intent_type "back_in_the", and
   * the caller should stop. False means the user is signed in and nothing is shown.
   */
  public boolean ensureLoggedIn() {
    boolean needLogin = false;
    PersonalDetail localPersonalDetail = DataManager.getInstance()
        .getPersonalDetailManager().getPersonalDetail();
    if (localPersonalDetail == null || !localPersonalDetail.isLogin()) {
      Toast.makeText(activity, R.string.login_missing, Toast.LENGTH_SHORT)
          .show();
      Intent localIntent = new Intent(activity, LTLoginActivity.class);
      localIntent.putExtra("intent_type", "back_in_the");
      activity.startActivity(localIntent);
      needLogin = true;
    }
    return needLogin;
  }
}
