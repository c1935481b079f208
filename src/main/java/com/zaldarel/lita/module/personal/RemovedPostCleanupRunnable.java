/*
 * Removes deleted posts from the local database by pid, then deletes the listed local files. Each
 * path that is deleted is also dropped from model.mRemovePictures, so the picture cleanup does not
 * try it again.
 */
package com.zaldarel.lita.module.personal;

import com.zaldarel.lita.module.core.DataManager;

import java.io.File;
import java.util.List;

class RemovedPostCleanupRunnable implements Runnable {

    final LTPersonalHomePageModel model;
    final List mSyncDeletePostPIDList;
    final List mSyncMusicPaths;

    RemovedPostCleanupRunnable(LTPersonalHomePageModel model,
            List pidList, List music) {
        this.model = model;
        this.mSyncDeletePostPIDList = pidList;
        this.mSyncMusicPaths = music;
    }

    @Override
    public void run() {
        DataManager.getInstance().getDatabase().getPostFlowDao()
                .deleteByPids(mSyncDeletePostPIDList);
        // The raw music list is cast to List<String>. A failure on one path is printed, and the
        // loop goes on with the next path.
        for (String path : (List<String>) mSyncMusicPaths) {
            try {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                    model.mRemovePictures.remove(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
