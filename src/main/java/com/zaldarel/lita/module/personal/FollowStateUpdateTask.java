/*
 * Sets the follow flag of one user, identified by uid, on every matching user object in the
 * model's lists, then notifies code 108 on the main thread. doInBackground walks model.mListData
 * and then each list in model.mDataMaps, using the follow value given at construction. If
 * mListData is also stored in the map, it is visited twice, and the flag ends up with the same
 * value.
 */
package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo.PostPersonalCommentItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.List;

class FollowStateUpdateTask extends AsyncTask<String, Void, Void> {

    final LTPersonalHomePageModel model;
    final boolean follow;

    FollowStateUpdateTask(LTPersonalHomePageModel model, boolean follow) {
        this.model = model;
        this.follow = follow;
    }

    private void updateFollowState(List<MultipleListPackClass<?>> items, String uid,
            boolean follow) {
        // Null or empty lists are skipped without any change.
        if (items == null || items.size() == 0) {
            return;
        }
        for (MultipleListPackClass<?> mlPack : items) {
            Object date = mlPack.getItemDate();
            // For a personal comment, only the author of the commented post is checked. The
            // continue keeps it from also being tested as a forward.
            if (date instanceof PostPersonalCommentItem
                    && ((PostPersonalCommentItem) date).topic != null) {

                User user = ((PostPersonalCommentItem) date).topic.user;
                if (uid.equals(user.uid)) {
                    user.isFollow = follow;
                }
                continue;
            }
            // A forward can change two users: the author of the original post, when one is
            // present, and the user who made the forward.
            if (date instanceof PostForwardItem) {
                PostForwardItem item = ((PostForwardItem) date);
                User user = item.user;
                if (item.topic != null && item.topic.user != null) {
                    User topicUser = item.topic.user;
                    if (uid.equals(topicUser.uid)) {
                        topicUser.isFollow = follow;
                    }
                }
                if (uid.equals(user.uid)) {
                    user.isFollow = follow;
                }
            }
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        updateFollowState(model.mListData, params[0], follow);

        for (List<MultipleListPackClass<?>> items : model.mDataMaps.values()) {
            updateFollowState(items, params[0], follow);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        CallbackRegistry.getInstance().notifyEmpty(108);
    }
}
