// Stand-in for ShareSDK's OnekeyShare, which can't be had here: shares the text and image to the chosen platform, through the customizer, reporting to the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private String text;
    private String imagePath;
    private String platform;
    private boolean silent;
    private boolean ssoDisabled;
    private int notificationIcon;
    private String notificationTitle;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    /**
     * Unlike OnekeyShare, which shows a notification with this icon and title, this stub only
     * stores them and nothing reads them.
     */
    public void setNotification(int icon, String title) {
        notificationIcon = icon;
        notificationTitle = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMyCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    /** Shares straight to the set platform (no editor is shown here, silent or not). */
    public void show(Context context) {
        Platform plat = ShareSDK.getPlatform(context, platform);
        if (plat == null) {
            if (callback != null) {
                callback.onError(null, Platform.ACTION_SHARE, new IllegalArgumentException("no platform " + platform));
            }
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(text);
        params.setImagePath(imagePath);
        if (customizeCallback != null) {
            customizeCallback.onShare(plat, params);
        }
        plat.SSOSetting(ssoDisabled);
        plat.setPlatformActionListener(callback);
        plat.share(params);
    }
}
