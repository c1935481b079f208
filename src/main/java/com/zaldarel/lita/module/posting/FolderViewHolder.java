/*
 * Caches a folder row's thumbnail, name and count views in the row's tag, so a recycled row is
 * rebound without lookups.
 */
package com.zaldarel.lita.module.posting;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {

    final FolderAdapter adapter;

    FolderViewHolder(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView thumbnail;
    TextView nameText;
    TextView countText;
}
