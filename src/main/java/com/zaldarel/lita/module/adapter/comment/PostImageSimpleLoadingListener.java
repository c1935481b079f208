/*
 * Listener passed with the fallback options for media_url loads: direct GIF display, a retry after
 * a failed load, and a tap on the GIF cover. It differs from PostImageLoadingListener only at
 * completion, where it skips the onViewRecycled hook and never shows the cover. It still clears
 * the loading state and passes the results to AppCleaner.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zaldarel.lita.util.AppCleaner;

import pl.droidsonroids.gif.GifDrawable;

class PostImageSimpleLoadingListener implements ImageLoadingListener {

    final PostImageAdapter adapter;

    PostImageSimpleLoadingListener(PostImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        adapter.showLoading(imageUri, view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        adapter.updateLoadingState(imageUri, view, false);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        adapter.updateLoadingState(imageUri, view, false);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, GifDrawable drawable) {
        adapter.updateLoadingState(imageUri, view, false);
        AppCleaner.getInstance().onLoadingComplete(imageUri, view, loadedImage, drawable);
    }
}
