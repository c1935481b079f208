/*
 * Keeps an LTSwipeRefreshListActivity's empty view in sync. Any change or invalidation of its
 * adapter re-runs updateEmptyStatus with the activity's current mAdapter.
 */
package com.zaldarel.lita.module;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final LTSwipeRefreshListActivity activity;
    AdapterDataObserver(LTSwipeRefreshListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.updateEmptyStatus(activity.mAdapter);
    }

    @Override
    public void onInvalidated() {
        activity.updateEmptyStatus(activity.mAdapter);
    }
}
