/*
 * Runnable that runs CacheCleaner.clearAppCache with the stored context on whatever thread
 * executes it.
 */
package com.zaldarel.lita.module.core;

import android.content.Context;

final class CacheClearTask implements Runnable {
    final Context context;

    CacheClearTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        CacheCleaner.clearAppCache(context);
    }
}
