/*
 * Holds the views of a user row: avatar image, name label and container layout.
 */
package com.zaldarel.lita.module.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldarel.lita.module.adapter.RowViewHolder;

public class UserRowHolder extends RowViewHolder {

    public ImageView avatar;
    public TextView name;
    public LinearLayout container;

}
