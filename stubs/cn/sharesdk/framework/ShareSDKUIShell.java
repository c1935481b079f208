// Stand-in for ShareSDK's authorization page, which can't be had here: a title bar over the page, customized by the AuthorizeAdapter that its manifest meta-data names.
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class ShareSDKUIShell extends Activity {

    /** The intent extra with the name of the platform being authorized. */
    public static final String EXTRA_PLATFORM = "platform";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TitleLayout title = new TitleLayout(this);
        page.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(page);

        AuthorizeAdapter adapter = createAdapter();
        if (adapter != null) {
            adapter.setUp(this, title, getIntent().getStringExtra(EXTRA_PLATFORM));
            adapter.onCreate();
        }
    }

    /** The class named by the meta-data "AuthorizeAdapter" of this activity's manifest entry. */
    private AuthorizeAdapter createAdapter() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString("AuthorizeAdapter");
            return name == null ? null : (AuthorizeAdapter) Class.forName(name).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("AuthorizeAdapter can't be made", e);
        }
    }
}
