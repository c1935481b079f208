/*
 * Image-loading callback that fades an image in only the first time its URI finishes loading, as
 * long as a bitmap or a GIF was actually loaded. Later completions for the same URI display
 * without the 500 ms animation.
 */
package com.zaldarel.lita.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

class FadeInImageListener extends SimpleImageLoadingListener {

    /**
     * Static, so it is shared by every instance; it grows by one entry per distinct URI and is not
     * cleared in this class, and contains is a linear scan.
     */
    static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, GifDrawable loadedGif) {
        ImageView imageView = (ImageView) view;
        if (loadedImage != null || loadedGif != null) {
            boolean firstDisplay = !loadedUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUris.add(imageUri);
            }
        }
    }
}
