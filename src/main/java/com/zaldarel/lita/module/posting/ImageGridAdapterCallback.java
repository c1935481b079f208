/*
 * AdapterCallback bound to one ImageGridAdapter; it holds only that adapter reference.
 */
package com.zaldarel.lita.module.posting;

class ImageGridAdapterCallback implements AdapterCallback {

    final ImageGridAdapter adapter;

    ImageGridAdapterCallback(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
