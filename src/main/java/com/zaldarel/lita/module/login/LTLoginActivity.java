/*
 * Hosts the login flow in one container by adding a LoginEntryFragment whose "back_in_the"
 * argument comes from the launching intent's "intent_type" extra. The fragment is added only on a
 * fresh start; after recreation the restored fragment is used instead. Leaving the activity clears
 * app state through AppCleaner and stops ShareSDK.
 */
package com.zaldarel.lita.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.LTActivity;
import com.zaldarel.lita.util.AppCleaner;

public class LTLoginActivity extends LTActivity<LTLoginModel> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ear);
        // A saved state means the fragment manager has already restored the fragment, and adding
        // another would stack a duplicate in the container.
        if (savedInstanceState != null) {
            return;
        }

        Intent intent = getIntent();
        if (intent == null) {
            Fragment entryFragment = new LoginEntryFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("back_in_the", false);
            entryFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, entryFragment).commit();
        } else {
            String data = intent.getStringExtra("intent_type");
            Fragment entryFragment = new LoginEntryFragment();
            Bundle bundle = new Bundle();
            // Only the value "back_in_the" gives true; "loging", any other value or a missing
            // extra gives false.
            if ("loging".equals(data)) {
                bundle.putBoolean("back_in_the", false);
            } else if ("back_in_the".equals(data)) {
                bundle.putBoolean("back_in_the", true);
            } else {
                bundle.putBoolean("back_in_the", false);
            }
            entryFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, entryFragment).commit();
        }
    }

    @Override
    protected boolean handleMessageDelegate(int what, Object msg) {
        return false;
    }

    @Override
    public void createModelDelegate() {
        // Assigns mModel a login model bound to this activity.
        mModel = new LTLoginModel(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppCleaner.clearAll();
        // 退出程序时结束SDK服务
        ShareSDK.stopSDK();
    }
}
