/*
 * Video row holder that also carries one text view.
 */
package com.zaldarel.lita.module.adapter.holder;

import android.widget.TextView;

public class VideoTextHolder extends VideoHolder{

    public TextView text;
}
