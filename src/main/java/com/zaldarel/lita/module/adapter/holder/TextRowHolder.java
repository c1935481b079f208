/*
 * Row holder with a single text view.
 */
package com.zaldarel.lita.module.adapter.holder;

import android.widget.TextView;

import com.zaldarel.lita.module.adapter.RowViewHolder;

public class TextRowHolder extends RowViewHolder {

    public TextView text;
}
