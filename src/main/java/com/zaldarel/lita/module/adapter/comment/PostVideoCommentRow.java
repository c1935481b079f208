/*
 * Shows a post that the user commented on, with the post's video content drawn by the inherited
 * VideoRowAdapter code and the user's comments listed under it. The constructor keeps the post in
 * dataPack for the parent's binding and the whole entry in listItem for the comments. bindHolder
 * binds the post first, then fills layout_content through PostTextCommentRow.bindCommentList and
 * tags it with dataPack, which onItemClick reads back when the content area is tapped.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo;
import com.zaldarel.lita.module.adapter.RowActionHandler;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.VideoLayoutHolder;

/**
 * 帖子评论，视频类型
 */
public class PostVideoCommentRow extends VideoRowAdapter {
    /**
     * Whole list entry: its topic is the post and its comment array is what gets listed under the
     * post.
     */
    protected MultipleListPackClass<PostPersonalCommentListInfo.PostPersonalCommentItem> listItem;

    public PostVideoCommentRow(Activity activity, RowActionHandler callback, MultipleListPackClass item, int pos) {
        // Null goes to the parent because dataPack is built right after from the entry's topic;
        // item must hold a PostPersonalCommentItem or the cast fails.
        super(activity, callback, null, pos);
        PostPersonalCommentListInfo.PostPersonalCommentItem topic = (PostPersonalCommentListInfo.PostPersonalCommentItem) item.getItemDate();
        dataPack = new MultipleListPackClass<PostItem>().setItemDate(topic.topic);
        listItem = item;

    }

    @Override
    protected View createView() {
        VideoLayoutHolder holder = new VideoLayoutHolder();
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.card_layout_video_milestone_wrapper, null);
        bindViews(layout, holder);
        layout.setTag(holder);
        return layout;
    }

    @Override
    protected void bindViews(ViewGroup layout, RowViewHolder vh) {
        // Parent views are found first; layout_content is then routed to clickListener, whose taps
        // end in onItemClick.
        super.bindViews(layout, vh);
        VideoLayoutHolder holder = (VideoLayoutHolder) vh;
        holder.layout = (LinearLayout) layout.findViewById(R.id.layout_content);
        holder.layout.setOnClickListener(clickListener);
    }

    @Override
    protected void bindHolder(RowViewHolder viewHolder) {
        super.bindHolder(viewHolder);
        VideoLayoutHolder holder = (VideoLayoutHolder) viewHolder;
        PostPersonalCommentListInfo.PostPersonalCommentItem topic = listItem.getItemDate();
        PostTextCommentRow.bindCommentList(holder.layout, topic);
        // onItemClick depends on this tag; without it a tap on the content area returns early.
        holder.layout.setTag(R.id.bind_data_key, dataPack);
    }

    @Override
    public int getViewType() {
        return RowType.COMMENT_POST_VIDEO.ordinal();
    }

    @Override
    protected void onItemClick(View view) {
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

}
