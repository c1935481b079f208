/*
 * Runs startup housekeeping and then opens the main page. When a personal detail is stored and the
 * cookie store is empty, the detail and the cache are cleared; with cookies present, the followed
 * user ids and collection pids are fetched instead. In both cases pending post ids are then marked
 * unlisted. A version code kept in this activity's preferences decides whether to wait, and both
 * branches end in message 0, which handleMessageDelegate answers by opening the main page.
 */
package com.zaldarel.lita.module.splashscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.module.LTActivity;
import com.zaldarel.lita.module.core.CacheCleaner;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.personal.LTCollectionModel;
import com.zaldarel.lita.module.personal.LTFollowingAndFollowerModel;
import com.zaldarel.lita.module.posting.PostManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LTSplashScreenActivity extends LTActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.updateOnlineConfig(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        if (DataManager.getInstance().getPersonalDetailManager().getPersonalDetail() != null) {
            if (LTApplication.cookieStore.getCookies().isEmpty()) {
                DataManager.getInstance().getPersonalDetailManager().clearPersonalDetail();
                CacheCleaner.clearCacheAsync(this);
            } else {
                LTFollowingAndFollowerModel.staticGetAllFollowUserId();
                LTCollectionModel.staticGetAllCollectionPids();
            }
            List<String> pendingPids = PostManager.getInstance().getPendingPids();
            DataManager.getInstance().getDatabase().getPostFlowDao().markUnlisted(pendingPids);
        }
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        // 0 is the default before any version has been stored, so a fresh install counts as a
        // first launch.
        int latestVersion = settings.getInt("versionCode", 0);
        int currentVersion;
        try {
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package can't be looked up, the stored value is reused, which takes the
            // immediate branch.
            currentVersion = latestVersion;
        }
        // Example: stored 12 and installed 13 stores 13 and keeps the splash up for 3000 ms; equal
        // values open the main page right away.
        if (currentVersion > latestVersion) {
            // first launch of this version
            getPreferences(MODE_PRIVATE).edit().putInt("versionCode", currentVersion).commit();
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            sendMessage(0, null);
        }

    }

    @Override
    public void createModelDelegate() {

    }

    @Override
    protected boolean handleMessageDelegate(int messageType, Object data) {
        Intent intent = new Intent(this, LTMainPageActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing removes the splash from the back stack, so Back from the main page does not
        // return here.
        finish();
        return true;
    }
}
