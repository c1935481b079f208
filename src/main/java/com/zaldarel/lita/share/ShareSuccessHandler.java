/*
 * Handler that, on any message, records a share for the list item bound to the ShareManager's
 * count view. If that item is the manager's current post, it also increments the share count,
 * shows the new value and tells the adapter. The message contents are not read.
 */
package com.zaldarel.lita.share;

import android.os.Handler;
import android.os.Message;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.stats.SocialRequests;
import com.zaldarel.lita.R;

class ShareSuccessHandler extends Handler {

    final ShareManager owner;

    ShareSuccessHandler(ShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Returns early when no count view has been set.
        if (owner.countView == null) return;
        Object o = owner.countView.getTag(R.id.bind_data_key);
        if (o != null) {
            String classId = ((PostItem) ((MultipleListPackClass) o).getItemDate()).topic.pid;
            SocialRequests.visitType2(classId);
            if (classId != null && classId.equals(owner.post.topic.pid)) {
                owner.post.active_count.share_count ++;
                owner.countView.setText(String.valueOf(owner.post.active_count.share_count));
                owner.adapter.onShareClick(owner.countView, o);
            }
        }
    }
}
