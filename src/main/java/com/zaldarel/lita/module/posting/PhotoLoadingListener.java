/*
 * Shows the result of an image load in the photo viewer. Every finishing callback hides the
 * progress bar. A completed load reveals the image button, while a failed or cancelled load shows
 * the same short loading-failed toast instead.
 */
package com.zaldarel.lita.module.posting;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zaldarel.lita.R;

import pl.droidsonroids.gif.GifDrawable;

class PhotoLoadingListener implements ImageLoadingListener {
    final LTPhotoViewActivity activity;
    final ProgressBar progressBar;
    final ImageButton imageButton;

    PhotoLoadingListener(LTPhotoViewActivity activity, ProgressBar progressBar, ImageButton imageButton) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.imageButton = imageButton;
    }

    /**
     * Nothing changes when loading starts, so the progress bar keeps whatever visibility the
     * activity gave it.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.postingImage_photo_view_loading_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, GifDrawable g) {
        progressBar.setVisibility(View.GONE);
        imageButton.setVisibility(View.VISIBLE);
    }

    /**
     * Cancellation is reported to the user exactly like a failure, and the image button is not
     * made visible in either case.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.postingImage_photo_view_loading_failed, Toast.LENGTH_SHORT).show();
    }
}
