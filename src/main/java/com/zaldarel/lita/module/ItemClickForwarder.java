/*
 * Passes list item clicks to LTSwipeRefreshListActivity.onListItemClick, which subclasses
 * override.
 */
package com.zaldarel.lita.module;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
        final LTSwipeRefreshListActivity activity;
        ItemClickForwarder(LTSwipeRefreshListActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position,
                long id) {
        	// The cast requires the clicked AdapterView to be a ListView; any other AdapterView
        	// would throw ClassCastException.
        	activity.onListItemClick((ListView) parent, v, position, id);
        }
    }
