/*
 * Wipes locally stored app data and then leaves through the settings activity's clearAndExit.
 * onPreExecute clears the cached personal detail, creates a loading dialog and posts
 * ClearCacheTimeoutRunnable to run 3000 ms later. doInBackground deletes cached list files, post,
 * following and praise-message rows, resets one preference, the DataManager and any cookie store.
 * onPostExecute cancels the dialog and exits.
 */
package com.zaldarel.lita.module.personal;

import android.app.Dialog;
import android.os.AsyncTask;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.mainpage.LTDynamicModel;
import com.zaldarel.lita.util.DialogUtils;
import com.zaldarel.lita.util.ObjectFileStore;

/**
 * 清理缓存用任务
 */
class ClearCacheTask extends AsyncTask<Void, Void, Void> {
    final LTPersonalSettingsActivity activity;
    private Dialog dialog;

    ClearCacheTask(LTPersonalSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // 首页缓存
        ObjectFileStore.deleteObject(LTApplication.appContext, LTDynamicModel.mChachePrefix);

        // 个人中心缓存
        ObjectFileStore.deleteObject(LTApplication.appContext, LTPersonalHomePageModel.mChachePrefix + "0");
        // Removes the files stored under the prefix plus 0 and plus 1, the same key shape the list
        // cache tasks build from the prefix and the navigation type.
        ObjectFileStore.deleteObject(LTApplication.appContext, LTPersonalHomePageModel.mChachePrefix + "1");

        // 收藏缓存
        ObjectFileStore.deleteObject(LTApplication.appContext, "cache_collection_pids");
        ObjectFileStore.deleteObject(LTApplication.appContext, "cache_collection_list");

        // 删除所有数据库数据
        DataManager.getInstance().getDatabase().getPostFlowDao().deleteNonTab4Posts();
        DataManager.getInstance().getDatabase().getPostFlowDao().deleteTab4Posts();
        DataManager.getInstance().getDatabase().getFollowingDao().deleteAll();
        DataManager.getInstance().getDatabase().getMessageDao().delete("PRAISE", null, null);

        // 重置偏好设置
        DataManager.getInstance().getPreferences().edit().putBoolean("preferences_save_browsing_schedule", true)
                .commit();

        // 重置DataManager
        DataManager.getInstance().reset();

        // 重置cookieStore
        if (LTApplication.cookieStore != null) {
            LTApplication.cookieStore.clear();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (dialog != null) {
            dialog.cancel();
        }
        // Checks and sets dirty before exiting, so whichever of this and the timeout runnable
        // comes second does nothing.
        if (!activity.dirty) {
            activity.dirty = true;
            activity.clearAndExit();
        }
    }

    @Override
    protected void onPreExecute() {
        // 清除登录信息
        DataManager.getInstance().getPersonalDetailManager().clearPersonalDetail();
        dialog = DialogUtils.createLoadingDialog(activity.mContext, R.string.wait);
        dialog.setCanceledOnTouchOutside(false);
        // The delay is in milliseconds; if the background work takes longer than 3000 ms, the
        // timeout runnable exits without waiting for it.
        activity.mHandler.postDelayed(new ClearCacheTimeoutRunnable(this), 3000);
    }
}
