/*
 * Updates the message center's empty-state view whenever its adapter changes or is invalidated;
 * invalidation matters because MessageAdapter.setItems reports an empty list that way.
 */
package com.zaldarel.lita.module.personal;

import android.database.DataSetObserver;

class MessageCenterDataObserver extends DataSetObserver {
    final LTMessageCenterActivity activity;

    MessageCenterDataObserver(LTMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.updateEmptyStatus(activity.messageAdapter);
    }

    @Override
    public void onInvalidated() {
        activity.updateEmptyStatus(activity.messageAdapter);
    };
}
