package com.zaldarel.lita.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image display helpers: the options ImageOptions builds from, the shared fade-in listener, and
 * freeing what the image loader holds in memory.
 */
public class AppCleaner {

    private static final FadeInImageListener fadeInListener = new FadeInImageListener();

    /**
     * The listener that fades an image in on its first display.
     */
    public static SimpleImageLoadingListener getInstance() {
        return fadeInListener;
    }

    /**
     * Shows loadingRes while loading and failRes for an empty or failed URI; cached in memory and
     * on disk.
     */
    public static DisplayImageOptions createDisplayOptions(int loadingRes, int failRes, BitmapDisplayer displayer) {
        return builder(displayer).showImageOnLoading(loadingRes).showImageForEmptyUri(failRes)
                .showImageOnFail(failRes).build();
    }

    public static DisplayImageOptions createDisplayOptions(int loadingRes, int failRes) {
        return createDisplayOptions(loadingRes, failRes, new SimpleBitmapDisplayer());
    }

    public static DisplayImageOptions createDisplayOptions(BitmapDisplayer displayer) {
        return builder(displayer).build();
    }

    private static DisplayImageOptions.Builder builder(BitmapDisplayer displayer) {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(displayer);
    }

    /**
     * Stops the running loads and frees the decoded images held in memory.
     */
    public static void release() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().stop();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * Frees the memory cache and forgets which images were already faded in (the disk cache is
     * the caller's).
     */
    public static void clearCache() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
        FadeInImageListener.loadedUris.clear();
    }

    public static void clearAll() {
        release();
        clearCache();
    }
}
