/*
 * Deletes every file listed in the model's mRemovePictures through FileCleaner. It is a Runnable,
 * so it can run off the main thread.
 */
package com.zaldarel.lita.module.personal;

import com.zaldarel.lita.util.FileCleaner;

class PersonalPictureCleanupRunnable implements Runnable {

    final LTPersonalHomePageModel model;

    PersonalPictureCleanupRunnable(LTPersonalHomePageModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        FileCleaner.deleteFiles(model.mRemovePictures);
    }
}
