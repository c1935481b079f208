/*
 * Click listener that PostRefreshAdapter creates for its row, keeping a reference to that adapter.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.view.View;

class PostRefreshClickListener implements View.OnClickListener {

    final PostRefreshAdapter adapter;

    PostRefreshClickListener(PostRefreshAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
