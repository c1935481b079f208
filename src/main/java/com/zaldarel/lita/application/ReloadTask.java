/*
 * Clears every post-flow row from the database; updateLanguage starts it on a new thread when the
 * system language changes.
 */
package com.zaldarel.lita.application;

import com.zaldarel.lita.module.core.DataManager;

class ReloadTask implements Runnable {
    final LTApplication app;

    ReloadTask(LTApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        DataManager.getInstance().getDatabase().getPostFlowDao().clear();
    }
}
