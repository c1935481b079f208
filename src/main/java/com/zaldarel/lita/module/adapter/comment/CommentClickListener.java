package com.zaldarel.lita.module.adapter.comment;

import android.view.View;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.CommentItem;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.stats.SocialRequests;
import com.zaldarel.lita.util.Navigator;
import com.zaldarel.lita.util.ViewAnimations;

/**
 * Handles taps inside one comment row; the tapped view must carry its MultipleListPackClass under
 * R.id.tag_key_bean (as CommentRowAdapter writes it), and taps without one are ignored.
 */
class CommentClickListener implements View.OnClickListener {
    final CommentRowAdapter row;

    CommentClickListener(CommentRowAdapter row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        MultipleListPackClass mPack = (MultipleListPackClass) v.getTag(R.id.tag_key_bean);
        if (null == mPack || null == mPack.getItemDate()) {
            return;
        }
        final CommentItem item = (CommentItem) mPack.getItemDate();
        switch (viewId) {
            case R.id.id_root_layout:
            case R.id.id_content:
                // The reply callbacks fire only when ensureLoggedIn() returns false.
                if (!row.ensureLoggedIn()) {
                    row.listener.onReplyComment(v, mPack);
                }
                break;
            case R.id.id_content_layout:
                // ensureLoggedIn() runs before the type test, so it is called for every tap on
                // the content frame, which only audio comments tag. Only type "2" comments open the sound reply.
                if (!row.ensureLoggedIn() && "2".equals(item.comment.comment.type)) {
                    row.listener.onReplySoundComment(v, mPack);
                }
                break;
            case R.id.id_avatar:
                DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
                User user = ((CommentItem) mPack.getItemDate()).comment.user;
                Navigator.openPersonalHome(row.activity, user.uid, user);
                break;
            case R.id.id_like_layout: {
                // Already voted up or down: ignore further clicks
                if (item.comment.active_count != null && item.comment.active_count.mUpOrDownState > 0) {
                    return;
                }
                // The count, selected state and animation update locally before the request is
                // sent. Setting mUpOrDownState to 1 makes the guard above drop any later taps.
                item.comment.active_count.up_count++;
                TextView countView = (TextView) v.findViewById(R.id.id_like_count);
                countView.setText(String.valueOf(item.comment.active_count.up_count));
                item.comment.active_count.mUpOrDownState = 1;
                v.setSelected(true);
                View iv = v.findViewById(R.id.id_like_img);
                ViewAnimations.playAnimation(row.activity, iv);
                DataManager.getInstance().getItemStatusManager().markTypeTwo(item.comment.comment.cid);
                SocialRequests.updateLikeStatus(item.comment.comment.cid, 2, "up");
            }
            break;

        }
    }
}
