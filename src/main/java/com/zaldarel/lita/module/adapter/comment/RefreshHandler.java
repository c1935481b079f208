/*
 * Refreshes post rows whenever it receives any message; the message itself is ignored. It walks
 * the weak holder references in WeakAdapterRegistry and reads each holder's pack from its rootView
 * tag. From the pack's current PostItem it rewrites the follow state, the up and down selection
 * and the four counts, plus the play count for video and audio rows.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.ActiveCount;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.AudioHolder;
import com.zaldarel.lita.module.adapter.holder.PostHolder;
import com.zaldarel.lita.module.adapter.holder.VideoHolder;
import com.zaldarel.lita.module.core.WeakAdapterRegistry;

import java.lang.ref.WeakReference;

 final class RefreshHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        // References are weak, so holders whose views were released can disappear; cleared ones
        // are skipped.
        for (WeakReference<RowViewHolder> adapter : WeakAdapterRegistry.getInstance().getAdapters()) {
            RowViewHolder rowHolder = adapter.get();
            if (rowHolder == null) {
                continue;
            }

            // Every registered holder must be a PostHolder or a subclass of it, or this cast
            // throws ClassCastException.
            PostHolder holder = (PostHolder) rowHolder;
            // Rows whose rootView carries no bind_data_key tag are left untouched.
            Object obj = holder.rootView.getTag(R.id.bind_data_key);
            if (obj != null) {
                PostItem item = ((MultipleListPackClass<PostItem>)obj).getItemDate();
                User user = item.user;
                ActiveCount activeCount = item.active_count;

                // A missing user clears the follow selection.
                if(user != null){
                    holder.followButton.setSelected(user.isFollow);
                } else {
                    holder .followButton.setSelected(false);
                }

                // mUpOrDownState 1 selects up, 2 selects down, and anything else selects neither;
                // a null ActiveCount clears both.
                if(activeCount !=  null && activeCount.mUpOrDownState == 1) {
                    holder.upLayout.setSelected(true);
                } else {
                    holder.upLayout.setSelected(false);
                }

                if(activeCount !=  null && activeCount.mUpOrDownState == 2) {
                    holder.downLayout.setSelected(true);
                } else {
                    holder.downLayout.setSelected(false);
                }
                // With no ActiveCount the four counts show empty text rather than zero.
                holder.upCount.setText(activeCount != null ? String.valueOf(activeCount.up_count) : "");
                holder.downCount.setText(activeCount != null ? String.valueOf(activeCount.down_count) : "");
                holder .commentCount.setText(activeCount != null ? String.valueOf(activeCount.comment_count) : "");
                holder.shareCount .setText(activeCount != null ? String.valueOf(activeCount.share_count) : "");
                TextView textView = null;
                // Only video and audio holders carry a play count; other rows skip this step.
                if(holder instanceof VideoHolder){
                    textView = ((VideoHolder) holder).playCount;
                }else if(holder instanceof AudioHolder){
                    textView = ((AudioHolder) holder).playCount;
                }
                if (textView != null){
                    // Play count falls back to 0 when ActiveCount is missing, unlike the counts
                    // above.
                    textView.setText(activeCount != null ? LTApplication.appContext.getString(R.string.play_count_tip,activeCount.play_count)
                            : LTApplication.appContext.getString(R.string.play_count_tip,0));
                }
            }
        }
    }
}
