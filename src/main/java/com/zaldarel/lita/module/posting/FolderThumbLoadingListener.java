/*
 * ImageLoader listener for a folder row: when the thumbnail file fails to load, it shows the
 * folder's full image in the same ImageView instead.
 */
package com.zaldarel.lita.module.posting;

import static com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zaldarel.lita.util.ImageOptions;

class FolderThumbLoadingListener extends SimpleImageLoadingListener {

    final FolderAdapter adapter;
    final FolderViewHolder holder;

    FolderThumbLoadingListener(FolderAdapter adapter, FolderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingFailed(String URI, View view, FailReason failReason) {

        // The path comes from the ImageView tag when the failure happens, not from the bind, so a
        // row rebound in the meantime falls back to its newer folder's image. The retry passes no
        // listener, so a second failure is not retried.
        String iPath = (String) holder.thumbnail.getTag();
        adapter.imageLoader.displayImage(FILE.wrap(iPath), holder.thumbnail, ImageOptions.getSkinOptions());
    }

}
