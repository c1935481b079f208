/*
 * Media row holder that also carries a LinearLayout and implements the RowHolderMarker interface.
 */
package com.zaldarel.lita.module.adapter.holder;

import android.widget.LinearLayout;

import com.zaldarel.lita.module.adapter.marker.RowHolderMarker;

public class MediaLayoutHolder extends MediaHolder implements RowHolderMarker{

    public LinearLayout layout;
}
