// Stand-in for the app's changed copy of Universal-Image-Loader, which can't be had here: the loading listener whose onLoadingComplete also takes a GifDrawable; 1.9.5's three-argument call hands on to it.
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

import pl.droidsonroids.gif.GifDrawable;

public interface ImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    /** 1.9.5 decodes still images only, so no GifDrawable comes with its call. */
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onLoadingComplete(imageUri, view, loadedImage, null);
    }

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, GifDrawable loadedGif);

    void onLoadingCancelled(String imageUri, View view);
}
