/*
 * Sets the follow flag on every post author in the collection model's list whose uid matches. It
 * then notifies registered callbacks with code 108 so that views can redraw. The list walk runs in
 * doInBackground, and the notification runs in onPostExecute on the main thread.
 */
package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.Iterator;
import java.util.List;

class FollowStateTask extends AsyncTask<String, Void, Void> {
    final boolean follow;
    final LTCollectionModel model;

    FollowStateTask(LTCollectionModel model, boolean follow) {
        this.model = model;
        this.follow = follow;
    }

    /**
     * A null list does nothing. Each entry's payload is cast to PostItem and its user is read, so
     * every entry must be a PostItem with a user.
     */
    private void setFollowState(List<MultipleListPackClass<?>> listData, String uid, boolean isFollow) {
        if (listData == null) {
            return;
        }
        Iterator iterator = listData.iterator();
        while (iterator.hasNext()) {
            User user = ((PostItem) ((MultipleListPackClass) iterator.next()).getItemDate()).user;
            // All matching entries are updated; for example, three posts by the same author all
            // change.
            if (uid.equals(user.uid)) {
                user.isFollow = isFollow;
            }
        }
    }

    protected Void setFollowInBackground(String... uids) {
        setFollowState(this.model.mListData, uids[0], this.follow);
        return null;
    }

    protected void onFollowStateSet(Void result) {
        // Sent even when no author matched.
        CallbackRegistry.getInstance().notifyEmpty(108);
    }

    @Override
    protected Void doInBackground(String... uids) {
        return setFollowInBackground(uids);
    }

    @Override
    protected void onPostExecute(Void result) {
        onFollowStateSet(result);
    }
}
