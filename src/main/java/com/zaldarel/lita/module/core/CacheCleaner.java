/*
 * Removes per-user cached data: sharing accounts, file-stored feed, personal-page and collection
 * caches, followed users and their posts in the database. It then sets a browsing preference flag
 * to true. clearCacheAsync runs the same work on a new thread through CacheClearTask.
 */
package com.zaldarel.lita.module.core;

import android.content.Context;

import com.zaldarel.lita.module.mainpage.LTDynamicModel;
import com.zaldarel.lita.module.personal.LTPersonalHomePageModel;
import com.zaldarel.lita.share.ShareManager;
import com.zaldarel.lita.util.ObjectFileStore;

public class CacheCleaner {

    public static void clearAppCache(Context context) {
        // 清空登录后的用户信息。
        ShareManager.clearSharingAccounts();
        // 清空缓存的发布扩散流
        ObjectFileStore.deleteObject(context, LTDynamicModel.mChachePrefix);
        // 清空缓存的个人中心内容
        ObjectFileStore.deleteObject(context, LTPersonalHomePageModel.mChachePrefix + "0");
        // The personal-page cache is stored under two keys, the prefix followed by "0" and by "1",
        // and both are deleted.
        ObjectFileStore.deleteObject(context, LTPersonalHomePageModel.mChachePrefix + "1");
        // 清空缓存的收藏内容
        ObjectFileStore.deleteObject(context, "cache_collection_pids");
        ObjectFileStore.deleteObject(context, "cache_collection_list");
        //清除我关注的人的列表
        DataManager.getInstance().getDatabase().getFollowingDao().deleteAll();
        //清除我关注的人的内容
        DataManager.getInstance().getDatabase().getPostFlowDao().clear();
        // commit writes the flag synchronously on the calling thread.
        DataManager.getInstance().getPreferences().edit().putBoolean("preferences_save_browsing_schedule", true).commit();
    }

    /**
     * 清除缓存
     *
     * @param context
     */
    public static void clearCacheAsync(Context context) {
        // Each call starts a new thread and returns immediately, with no signal when clearing
        // finishes.
        new Thread(new CacheClearTask(context)).start();
    }
}
