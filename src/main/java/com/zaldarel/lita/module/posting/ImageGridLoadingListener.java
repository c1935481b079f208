/*
 * ImageLoader listener for one grid cell: when the thumbnail file fails, it loads the item's full
 * image into the same ImageView.
 */
package com.zaldarel.lita.module.posting;

import static com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zaldarel.lita.util.ImageOptions;

class ImageGridLoadingListener extends SimpleImageLoadingListener {

    final ImageGridAdapter adapter;
    final ImageItem item;
    final ImageGridViewHolder holder;

    ImageGridLoadingListener(ImageGridAdapter adapter, ImageItem item, ImageGridViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        // The fallback path comes from the ImageItem captured at bind time, not from the view tag.
        // No listener is passed, so a failed fallback is not retried.
        adapter.imageLoader.displayImage(FILE.wrap(item.imagePath), holder.thumbnail, ImageOptions.getSkinOptions());
    }

}
