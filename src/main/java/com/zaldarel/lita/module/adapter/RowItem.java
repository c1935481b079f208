/*
 * One list row: it binds a view, reports its view type and item, and carries a click listener.
 */
package com.zaldarel.lita.module.adapter;

import android.view.View;

public interface RowItem {

    public View bindView(View convertView);

    public int getViewType();

    public <T> T getPackItem();

    public View.OnClickListener createClickListener();

    public void setClickListener(View.OnClickListener clickListener);

}
