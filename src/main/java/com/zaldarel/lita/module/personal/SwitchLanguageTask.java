/*
 * Switches the app language from the settings screen. onPreExecute builds a loading dialog and
 * delivers a switchLanguage event on callback 114. doInBackground deletes the stored non-tab-4
 * posts. onPostExecute closes the dialog, applies the language, opens the main page, finishes the
 * settings activity and updates the application's language.
 */
package com.zaldarel.lita.module.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.AsyncResult;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.util.DialogUtils;

class SwitchLanguageTask extends AsyncTask<Void, Void, Void> {
    final LTPersonalSettingsActivity activity;
    private Dialog dialog;

    SwitchLanguageTask(LTPersonalSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Tab 4 rows are kept here; ClearCacheTask is the task that removes them as well.
        DataManager.getInstance().getDatabase().getPostFlowDao().deleteNonTab4Posts();
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPostExecute(Void result) {
        if (dialog != null) {
            dialog.cancel();
        }
        activity.applyLanguage();
        Intent intent = new Intent(activity.mContext, LTMainPageActivity.class);
        activity.startActivity(intent);
        activity.finish();
        ((LTApplication) activity.getApplication()).updateLanguage();
    }

    @Override
    protected void onPreExecute() {
        dialog = DialogUtils.createLoadingDialog(activity.mContext, 2131099877);

        // 通知语言变更
        CallbackRegistry.getInstance().deliver(114, new AsyncResult(null, "switchLanguage", null));
    }
}
