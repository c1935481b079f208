/*
 * Audio row holder that also carries a LinearLayout and implements the RowHolderMarker interface.
 */
package com.zaldarel.lita.module.adapter.holder;

import android.widget.LinearLayout;

import com.zaldarel.lita.module.adapter.marker.RowHolderMarker;

public class AudioLayoutHolder extends AudioHolder implements RowHolderMarker{

    public LinearLayout layout;
}
