/*
 * Callbacks for share, head-wall more, reply and sound-reply actions, each given the row view and
 * its item.
 */
package com.zaldarel.lita.module.adapter;

import android.view.View;

public interface RowActionListener<T> {

    public void onShareClick(View rowView, T packItem);

    public void onHeadWallMoreClick(View rowView, T packItem);

    public void onReplyComment(View rowView, T packItem);

    public void onReplySoundComment(View rowView, T packItem);

}
