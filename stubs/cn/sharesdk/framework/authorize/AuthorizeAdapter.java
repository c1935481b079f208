// Stand-in for ShareSDK, which can't be had here: the hook that customizes an authorization page (its activity, title bar, platform).
package cn.sharesdk.framework.authorize;

import android.app.Activity;

import cn.sharesdk.framework.TitleLayout;

public class AuthorizeAdapter {

    private Activity activity;
    private TitleLayout titleLayout;
    private String platformName;

    /** Sets up the page the adapter customizes, before onCreate. */
    public void setUp(Activity activity, TitleLayout titleLayout, String platformName) {
        this.activity = activity;
        this.titleLayout = titleLayout;
        this.platformName = platformName;
    }

    public void onCreate() {
    }

    public Activity getActivity() {
        return activity;
    }

    public TitleLayout getTitleLayout() {
        return titleLayout;
    }

    public String getPlatformName() {
        return platformName;
    }
}
