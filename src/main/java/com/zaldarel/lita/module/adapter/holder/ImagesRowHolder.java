/*
 * Holds views for a row of several images: an array of image views, a count label, a container and
 * a badge.
 */
package com.zaldarel.lita.module.adapter.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarel.lita.module.adapter.RowViewHolder;

public class ImagesRowHolder extends RowViewHolder {

    public ImageView[] images;
    public TextView count;
    public RelativeLayout container;
    public ImageView badge;
}
