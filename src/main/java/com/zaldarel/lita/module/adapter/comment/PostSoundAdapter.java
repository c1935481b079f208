/*
 * Audio post row built on the image row. The cover thumbnail loads through PostImageAdapter, and
 * an AudioPlayView with duration and play-count texts is added. bindHolder keeps the player hidden
 * until the thumbnail finishes, then compares the row with the shared MediaPlayerClient so a row
 * for the track already loaded keeps its state. Taps on the image reach openPhotoView, which here
 * starts playback.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.media.audio.AudioPlayView;
import com.zaldarel.lita.media.audio.MediaPlayerClient;
import com.zaldarel.lita.media.audio.PlayViewStateAdapter;
import com.zaldarel.lita.module.adapter.RowActionHandler;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.AudioHolder;
import com.zaldarel.lita.util.DateUtils;
import com.zaldarel.lita.util.Logger;

public class PostSoundAdapter extends PostImageAdapter {

    private int playCount = 0;

    public PostSoundAdapter(Activity activity,
                            RowActionHandler handler, MultipleListPackClass<PostItem> dataPack,
                            int rowMode) {
        super(activity, handler, dataPack, rowMode);
    }

    @Override
    protected View createView() {
        AudioHolder holder = new AudioHolder();
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.post_sound, null);
        bindViews(view, holder);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindViews(ViewGroup view, RowViewHolder viewHolder) {
        super.bindViews(view, viewHolder);
        AudioHolder holder = (AudioHolder) viewHolder;
        holder.audioView = (AudioPlayView) view.findViewById(R.id.detail_play_view);
        // Applies the layout params that AudioPlayView itself supplies.
        holder.audioView.setLayoutParams(holder.audioView.getParams());
        holder.timeText2 = (TextView) view.findViewById(R.id.post_sound_time);
        holder.playCount = (TextView) view.findViewById(R.id.post_sound_play_count);
    }

    @Override
    protected void bindHolder(RowViewHolder viewHolder) {
        AudioHolder holder = (AudioHolder) viewHolder;
        // This must run before super.bindHolder. A thumbnail already in the memory cache can
        // complete inside that call, and hiding the player afterwards would undo the reveal done
        // by onViewRecycled.
        holder.audioView.setVisibility(View.GONE);
        super.bindHolder(viewHolder);
        PostItem postItem = (PostItem) dataPack.getItemDate();
        // media_length is formatted by DateUtils.formatSeconds. The same text seeds the player's
        // current time, and the time view is tagged with the track URL.
        holder.timeText2.setText(DateUtils.formatSeconds(postItem.topic.media_length));
        holder.timeText2.setTag(postItem.topic.media_url);
        holder.audioView.setCurrentTimeView(holder.timeText2);
        holder.audioView.setmCurrentTime(holder.timeText2.getText().toString());
        holder.playCount.setText(activity.getString(R.string.social_post_play_count, postItem.active_count.play_count));
        // playCount keeps the count of the item bound last.
        playCount = postItem.active_count.play_count;
        holder.audioView.setPlayPath(postItem.topic.media_url);
        holder.audioView.setOnMediaPlayerStateListener(new PlayViewStateAdapter(holder.audioView));
        holder.audioView.setPlayingListener(new PostSoundPlayingListener(this, holder, postItem));
        // The client's title is compared with this row's media_url to tell whether the track it
        // holds belongs to this row.
        MediaPlayerClient client = MediaPlayerClient.getInstance(activity);
        String mTitle = client.getTitle();
        if (client.isPrepared() || client.isPlaying()) {
            if (!TextUtils.isEmpty(mTitle) && mTitle.equals(postItem.topic.media_url)) {
                //UI 入栈或进入页面时保持原状态
                holder.audioView.refresh();
            } else {
                //其他音频重置状态
                Logger.logInfo("soundRow", " resetViewState: ");
                holder.audioView.reset();
            }
        } else {
            //预加载中
            if (!TextUtils.isEmpty(mTitle) && mTitle.equals(postItem.topic.media_url) && !client.isLooping()) {
                // Reached only for this row's track while the client is neither prepared nor
                // playing and is not looping.
                holder.audioView.showLoading();
            } else {
                holder.audioView.reset();
            }
        }
    }

    @Override
    public int getViewType() {
        return RowType.POST_SOUND_ROW.ordinal();
    }

    @Override
    protected void onItemClick(View view) {
        MultipleListPackClass<PostItem> pack = (MultipleListPackClass<PostItem>) view.getTag(R.id.bind_data_key);
        if (pack == null || pack.getItemDate() == null) {
            return;
        }
        PostItem postItem = pack.getItemDate();

        // With a listener set, the click goes to PostImageAdapter.onItemClick, whose image branch
        // ends in openPhotoView once a thumbnail is shown. Without a listener nothing happens.
        boolean mark = (listener == null);
        switch (view.getId()) {
            case R.id.image:
                break;
        }

        if (!mark)
            super.onItemClick(view);
    }

    @Override
    protected void onViewRecycled(RowViewHolder holder) {
        //由于播放时只显示时间。view被隐藏，图片加载完成时显示出来
        ((AudioHolder) holder).audioView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the photo viewer with playback of this row's audio.
     */
    @Override
    protected void openPhotoView(RowViewHolder holder) {
        ((AudioHolder) holder).audioView.play();
    }
}
