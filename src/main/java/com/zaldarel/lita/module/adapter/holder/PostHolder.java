package com.zaldarel.lita.module.adapter.holder;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldarel.lita.module.adapter.RowViewHolder;

/**
 * View holder base.
 *
 */
public class PostHolder extends RowViewHolder {

    /**
     * RefreshHandler reads this view's bind_data_key to find the row's pack. Without that tag, the
     * row's counts are never refreshed.
     */
    public ImageView rootView;
    public LinearLayout followLayout;
    public TextView nameText;
    public ImageButton followButton;
    public TextView timeText;
    public TextView titleText;
    public TextView upCount;
    public TextView downCount;
    public TextView commentCount;
    public TextView shareCount;
    public LinearLayout upLayout;
    public LinearLayout downLayout;
    public LinearLayout commentLayout;
    public LinearLayout shareLayout;
    public TextView upLabel;
    public ImageButton moreButton;
}
