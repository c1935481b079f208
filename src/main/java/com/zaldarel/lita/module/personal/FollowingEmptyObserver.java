/*
 * Keeps the following/follower screen's empty state in step with its adapter by recomputing it on
 * each data change or invalidation.
 */
package com.zaldarel.lita.module.personal;

import android.database.DataSetObserver;

class FollowingEmptyObserver extends DataSetObserver {
    final LTFollowingAndFollowerActivity activity;

    FollowingEmptyObserver(LTFollowingAndFollowerActivity activity) {
        this.activity = activity;
    }

    public void onChanged() {
        this.activity.updateEmptyStatus(this.activity.adapter);
    }

    public void onInvalidated() {
        this.activity.updateEmptyStatus(this.activity.adapter);
    }
}
