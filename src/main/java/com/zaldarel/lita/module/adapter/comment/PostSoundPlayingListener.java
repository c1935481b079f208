/*
 * Playback callbacks made for one sound row at each bind. On start, it raises the item's play
 * count in place and shows it (for example 7 becomes 8), then reports a visit for topic.pid. On
 * stop, it sends visitType1 for the same pid.
 */
package com.zaldarel.lita.module.adapter.comment;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.media.audio.PlayingListener;
import com.zaldarel.lita.module.adapter.holder.AudioHolder;
import com.zaldarel.lita.module.stats.SocialRequests;

class PostSoundPlayingListener implements PlayingListener {

    final PostSoundAdapter outer;
    final PostItem item;
    final AudioHolder holder;

    PostSoundPlayingListener(PostSoundAdapter outer, AudioHolder holder, PostItem item) {
        this.outer = outer;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onPlayStart() {
        // The pre-increment changes the shared PostItem, so a later rebind shows the new count.
        holder.playCount.setText(outer.activity.getString(R.string.social_post_play_count, ++item.active_count.play_count));
        SocialRequests.visit(item.topic.pid);
    }

    @Override
    public void onTimeChanged(String times) {
    }

    @Override
    public void onPlayStop() {
        SocialRequests.visitType1(item.topic.pid);
    }
}
