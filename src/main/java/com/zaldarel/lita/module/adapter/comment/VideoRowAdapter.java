/*
 * Binds a video post row on top of the image post row, adding play count, duration, a sized player
 * container and a play button. bindHolder hides the play button, runs the parent binding, stops
 * the shared VideoPlayerManager if it is already playing this row's media, and stores a
 * PlayItemHolder on the button. A tap on the button, or openPhotoView, hands that holder to the
 * player, and onViewRecycled shows the button again.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.util.DateUtils;
import com.zaldarel.lita.util.ScreenUtils;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.media.video.PlayItemHolder;
import com.zaldarel.lita.media.video.VideoPlayerManager;
import com.zaldarel.lita.module.adapter.RowActionHandler;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.VideoHolder;

import java.util.Objects;

public class VideoRowAdapter extends PostImageAdapter {

    public VideoRowAdapter(Activity activity, RowActionHandler handler,
                           MultipleListPackClass pack, int viewType) {
        super(activity, handler, pack, viewType);
    }

    @Override
    protected View createView() {
        VideoHolder holder = new VideoHolder();
        ViewGroup rootView = (ViewGroup) this.inflater.inflate(R.layout.home_video_row_layout, null);
        bindViews(rootView,holder);
        rootView.setTag(holder);
        return rootView;
    }

    @Override
    protected void bindViews(ViewGroup rootView, RowViewHolder holder) {
        super.bindViews(rootView,holder);
        VideoHolder videoHolder = (VideoHolder) holder;
        videoHolder.playCount = (TextView) rootView.findViewById(R.id.id_play_count);
        videoHolder.duration = (TextView) rootView.findViewById(R.id.id_video_duration);
        videoHolder.playButton = (ImageView) rootView.findViewById(R.id.id_play_video);
        videoHolder.container = (RelativeLayout) rootView.findViewById(R.id.id_play_container);

        // Of the views added here, only the play button gets the shared listener.
        videoHolder.playButton.setOnClickListener(clickListener);
    }

    @Override
    protected void bindHolder(RowViewHolder rowHolder) {
        VideoHolder holder = (VideoHolder) rowHolder;
        // Hidden before the parent bind; onViewRecycled makes it visible again.
        holder.playButton.setVisibility(View.GONE);
        super.bindHolder(rowHolder);
        // bind_data_key holds the pack used for click routing. The plain tag set below holds the
        // PlayItemHolder, so both tags live on the same button.
        holder.playButton.setTag(R.id.bind_data_key, this.dataPack);
        // NOTE: check if video is playing and stop it
        PostItem postItem = this.dataPack.getItemDate();
        // Appending "" turns a null URL into the string "null", so equals never runs on null; if
        // the playing item's media matches this row, playback stops.
        if (VideoPlayerManager.getInstance(activity).playing
                && VideoPlayerManager.getInstance(activity).currentItem != null
                && (postItem.topic.media_url + "")
                .equals(VideoPlayerManager.getInstance(activity).currentItem.item.topic.media_url)) {

            VideoPlayerManager.getInstance(activity).stop();
        }
        // Width and height are strings: empty ones count as 0, and others must parse as integers.
        // Example: "640" and "" become 640 and 0.
        ScreenUtils.fitRatioSquare(holder.container,TextUtils.isEmpty(postItem.topic.width) ? 0 : Integer.valueOf(postItem.topic.width),TextUtils.isEmpty(postItem.topic.height) ? 0 : Integer.valueOf(postItem.topic.height));
        // setting playable
        PlayItemHolder item = new PlayItemHolder(Objects.requireNonNull(VideoPlayerManager.getInstance(activity)),
                this.index, postItem, holder.playButton, holder.imageView, holder.playCount,
                holder.duration,holder.container);
        // The PlayItemHolder ties this row's index, item and views to the player; onItemClick and
        // openPhotoView read it back.
        holder.playButton.setTag(item);

        // A missing ActiveCount shows a play count of 0.
        holder.playCount.setText(postItem.active_count != null ?
                activity.getString(R.string.play_count_tip,postItem.active_count.play_count) :
                activity.getString(R.string.play_count_tip,0));
        // Duration is media_length formatted as seconds, or 0 when there is no topic.
        holder.duration.setText(postItem.topic != null ?
                DateUtils.formatSeconds(postItem.topic.media_length):DateUtils.formatSeconds(0L));
    }

    @Override
    public int getViewType() {
        return RowType.POST_VIDEO_ROW.ordinal();
    }

    @Override
    protected void onItemClick(View view) {
        // Only views tagged with a pack under bind_data_key are handled.
        MultipleListPackClass<PostItem> pack = (MultipleListPackClass<PostItem>) view.getTag(R.id.bind_data_key);
        if (pack == null || pack.getItemDate() == null) {
            return;
        }

        PostItem item = pack.getItemDate();
        // Only the play button is handled here; other ids go to the parent handler, and with no
        // listener set the click is dropped.
        boolean asSuper = true;
        if (this.listener != null) {
            switch (view.getId()) {
                case R.id.id_play_video:
                    asSuper = false;
                    PlayItemHolder holder = (PlayItemHolder) view.getTag();
                    VideoPlayerManager.getInstance(activity).play(holder);
                    break;
            }
        } else {
            asSuper = false;
        }
        if (asSuper) {
            super.onItemClick(view);
        }
    }

    @Override
    protected void onViewRecycled(RowViewHolder holder) {
        ((VideoHolder) holder).playButton.setVisibility(View.VISIBLE);
    }

    /**
     * For video rows, the image-open action starts playback of the row's stored PlayItemHolder
     * instead.
     */
    @Override
    protected void openPhotoView(RowViewHolder holder) {
        PlayItemHolder playItemHolder = (PlayItemHolder) ((VideoHolder) holder).playButton.getTag();
        VideoPlayerManager.getInstance(activity).play(playItemHolder);
    }
}
