/*
 * Fallback exit for ClearCacheTask: after the posted delay it calls clearAndExit unless the
 * activity's dirty flag is already set.
 */
package com.zaldarel.lita.module.personal;

class ClearCacheTimeoutRunnable implements Runnable {
    final ClearCacheTask task;

    ClearCacheTimeoutRunnable(ClearCacheTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.activity.dirty) {
            task.activity.dirty = true;
            task.activity.clearAndExit();
        }
    }
}
