// Stand-in for the app's changed copy of Universal-Image-Loader, which can't be had here: a loading listener that does nothing unless overridden (four-argument onLoadingComplete).
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

import pl.droidsonroids.gif.GifDrawable;

public class SimpleImageLoadingListener implements ImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, GifDrawable loadedGif) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
