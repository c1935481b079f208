/*
 * Sends every click on the views it is attached to into its owner row's onItemClick.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.view.View;

class RowClickForwarder implements View.OnClickListener {

    final PostRow owner;

    RowClickForwarder(PostRow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onItemClick(v);
    }
}
