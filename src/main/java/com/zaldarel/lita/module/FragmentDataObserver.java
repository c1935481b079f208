/*
 * Refreshes an LTListFragment's empty view whenever its adapter reports a change or invalidation.
 * LTListFragment registers it only once an empty view exists.
 */
package com.zaldarel.lita.module;

import android.database.DataSetObserver;

class FragmentDataObserver extends DataSetObserver {
    final LTListFragment activity;
    FragmentDataObserver(LTListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.updateEmptyStatus();
    }

    @Override
    public void onInvalidated() {
    	activity.updateEmptyStatus();
    }
}
