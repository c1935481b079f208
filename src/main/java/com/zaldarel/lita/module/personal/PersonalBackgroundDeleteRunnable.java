/*
 * Deletes the local file at the upload callback's cachePath. It is started on its own thread after
 * a new background image is accepted.
 */
package com.zaldarel.lita.module.personal;

import com.zaldarel.lita.util.FileCleaner;

class PersonalBackgroundDeleteRunnable implements Runnable {

    final PersonalBackgroundUploadCallback owner;

    PersonalBackgroundDeleteRunnable(PersonalBackgroundUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FileCleaner.deleteFile(owner.cachePath);
    }
}
