/*
 * Deletes the local avatar image file named by the owning upload listener's path, meant to run off
 * the UI thread.
 */
package com.zaldarel.lita.module.personal;

import com.zaldarel.lita.util.FileCleaner;

class AvatarRefreshRunnable implements Runnable {
    final AvatarUploadListener parent;

    AvatarRefreshRunnable(AvatarUploadListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        FileCleaner.deleteFile(parent.avatarPath);
    }
}
