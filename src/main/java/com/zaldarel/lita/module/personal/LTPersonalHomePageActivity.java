/*
 * Hosts the personal home page layout under the default skin theme. onCreate registers
 * observerHandler in the callback registry under id 114, and onDestroy removes it, so the registry
 * stops posting to a destroyed activity.
 */
package com.zaldarel.lita.module.personal;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

public class LTPersonalHomePageActivity extends FragmentActivity {

    /**
     * Built with this activity, and the same instance is both registered and removed.
     */
    Handler observerHandler = new PersonalHomeFinishHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(SkinSettingManager.getInstance().getDefaultSkinResId()); // 必须在setContentView之前，否则会导致setTheme失败
        setContentView(R.layout.activity_personal_home);
        CallbackRegistry.getInstance().registerDefault(114, observerHandler, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackRegistry.getInstance().removeHandler(114, observerHandler);
    }


}
