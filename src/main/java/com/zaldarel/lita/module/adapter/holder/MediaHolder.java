/*
 * Adds media views to the post holder: image and cover, placeholder, progress bar, play icon and
 * an animation. It also stores Universal Image Loader display, load and progress listeners beside
 * them.
 */
package com.zaldarel.lita.module.adapter.holder;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class MediaHolder extends PostHolder{

    public ImageView imageView;
    public ImageView coverView;
    public View placeholder;
    public ProgressBar progress;
    public ImageView playIcon;
    public Animation animation;
    public ImageLoadingListener displayListener;
    public ImageLoadingListener loadListener;
    public ImageLoadingProgressListener progressListener;
}
