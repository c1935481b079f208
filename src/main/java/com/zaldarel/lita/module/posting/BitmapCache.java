package com.zaldarel.lita.module.posting;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Grid thumbnails kept in memory, up to an eighth of the heap, least recently used first out.
 */
public class BitmapCache extends LruCache<String, Bitmap> {

    public BitmapCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
