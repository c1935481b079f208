/*
 * Renders a forwarded post whose original carries sound, reusing the sound post row. The
 * constructor clones the original post, gives the clone the forwarder's user, text and time, and
 * sets that as the base's dataPack. forwardPack keeps the forward record. After the base binds
 * from the copy, bindHolder adds the quote line of the original author and body, and tags the more
 * button and content views. Text, share and comment clicks then carry a pack that wraps the
 * forward record's own topic.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.adapter.RowActionHandler;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.AudioTextHolder;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.module.mainpage.MainPageTabFragment;
import com.zaldarel.lita.module.postdetail.LTPostDetailActivity;

/**
 * Row for a forwarded post whose original has sound. The base row renders dataPack, a copy of the
 * original post. forwardPack keeps the forward record for the quote line and the tags.
 */
public class ForwardSoundRow extends PostSoundAdapter {
    protected MultipleListPackClass<PostForwardItem> forwardPack;

    public ForwardSoundRow(Activity activity, RowActionHandler handler, MultipleListPackClass dataPack, int position) {
        // The base gets null for its data pack. dataPack is assigned below, after the copy is built.
        super(activity, handler, null, position);
        // The incoming pack must hold a PostForwardItem; otherwise this cast throws
        // ClassCastException.
        PostForwardItem pfi = (PostForwardItem) dataPack.getItemDate();
        // The row shows the original post under the forwarder's name, text and time
        PostItem pi = (PostItem) pfi.topic.clone();
        pi.user = pfi.user;
        pi.topic.body = pfi.forward.body;
        pi.topic.ctime = pfi.forward.ctime;
        // The copy is filled before it is wrapped, so the base row binds the forwarder's user,
        // body and time together with the original's other fields. For example, a forward saying
        // "nice" of a post saying "hello" gives the copy the body "nice", while "hello" shows only
        // in the quote line.
        this.dataPack = new MultipleListPackClass<PostItem>().setItemDate(pi);
        this.forwardPack = dataPack;
    }

    @Override
    protected View createView() {
        AudioTextHolder holder = new AudioTextHolder();
        ViewGroup root = (ViewGroup) inflater.inflate(2130903073, null);
        bindViews(root, holder);
        // Keeping the holder as the root's tag lets later binds reuse the looked-up views.
        root.setTag(holder);
        return root;
    }

    @Override
    protected void bindViews(ViewGroup root, RowViewHolder viewHolder) {
        // super.bindViews must come first, because nameText is one of the holder views it fills
        // in.
        super.bindViews(root, viewHolder);
        AudioTextHolder holder = (AudioTextHolder) viewHolder;
        holder.text = (TextView) root.findViewById(R.id.pc_text);
        holder.text.setOnClickListener(clickListener);
        // Done after the base bind, so whatever name listener the base set is removed.
        holder.nameText.setOnClickListener(null);
        // The detail screen shows the whole text. Elsewhere it is cut at the configured line count
        // with an ellipsis at the end. A non-numeric lineNumConfig makes Integer.parseInt throw
        // NumberFormatException.
        if (activity instanceof LTPostDetailActivity) {
            holder.text.setMaxLines(Integer.MAX_VALUE);
            holder.text.setEllipsize(null);
        } else {
            int maxLines = Integer.parseInt(MainPageTabFragment.lineNumConfig);
            holder.text.setMaxLines(maxLines);
            holder.text.setEllipsize(TextUtils.TruncateAt.END);
        }
        holder.nameText.setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    protected void bindHolder(RowViewHolder viewHolder) {
        // Everything below runs after the base bind, so these text and tag values are the ones
        // that stay.
        super.bindHolder(viewHolder);
        AudioTextHolder holder = (AudioTextHolder) viewHolder;
        PostForwardItem data = forwardPack.getItemDate();
        int aid = SkinSettingManager.getInstance().resolveThemeAttr(activity, 2130772044);
        // A format string resource is filled with a theme-resolved string, the original author's
        // name and the original body. The user values are HTML-escaped before Html.fromHtml parses
        // the whole, so user markup stays literal. String.valueOf renders a null name or body as
        // "null".
        holder.text.setText(Html.fromHtml(activity.getString(2131099785, activity.getString(aid), TextUtils.htmlEncode(String.valueOf(data.topic.user.user_name)), TextUtils.htmlEncode(String.valueOf(data.topic.topic.body)))));
        // The forward's fid and the copy's pid both go on the more button; the pid came from the
        // cloned original post.
        holder.moreButton.setTag(R.id.application_key, data.forward.fid);
        holder.moreButton.setTag(R.id.tag_forward_pid, dataPack.getItemDate().topic.pid);
        // This local shadows the field and wraps the forward record's topic, so clicks on text,
        // share and comment refer to the original post, not the copy with the forwarder's text.
        MultipleListPackClass<PostItem> dataPack = new MultipleListPackClass<PostItem>().setItemDate(data.topic);
        holder.text.setTag(R.id.bind_data_key, dataPack);
        holder.shareLayout.setTag(R.id.bind_data_key, dataPack);
        holder.commentLayout.setTag(R.id.bind_data_key, dataPack);
    }

    @Override
    public int getViewType() {
        return RowType.FORWARD_POST_SOUND.ordinal();
    }

    @Override
    protected void onItemClick(View source) {
        // The tag comes from bindHolder. With no tag, or an empty pack, nothing happens.
        MultipleListPackClass<PostItem> dataPack = (MultipleListPackClass<PostItem>) source.getTag(R.id.bind_data_key);
        if (dataPack == null || dataPack.getItemDate() == null) {
            return;
        }
        boolean consumed = false;
        if (listener != null) {
            // Only the text view is handled here. When a listener exists, other ids keep consumed
            // false and reach the base handler. A text tap on a deleted post returns before the
            // base sees it.
            switch (source.getId()) {
                case R.id.pc_text:
                    if (!isDeleted(dataPack.getItemDate())) {
                        listener.onContentClick(source, dataPack);
                        consumed = true;
                    } else {
                        return;
                    }
                break;
            }
        } else {
            // Without a listener the click is not passed on
            consumed = true;
        }
        if (!consumed) {
            super.onItemClick(source);
        }
    }
}
