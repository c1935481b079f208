/*
 * Caches a grid cell's ImageView in the cell's tag so that recycled cells skip the lookup.
 */
package com.zaldarel.lita.module.posting;

import android.widget.ImageView;

class ImageGridViewHolder {

    final ImageGridAdapter adapter;

    ImageGridViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView thumbnail;
}
