/*
 * Adjusts ShareSDK share text for each platform. A suffix tagged with the platform name is
 * appended when it fits. The text is cut to 140 characters for Twitter and 200 for other
 * platforms.
 */
package com.zaldarel.lita.share;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.twitter.Twitter;

public class ShareContentCustomizer implements ShareContentCustomizeCallback {

    private String suffix = "";

    public ShareContentCustomizer(String s) {
        if (!TextUtils.isEmpty(s)) {
            this.suffix = s;
        }
    }

    /**
     * Example with max 140 and a 20-char suffix: a 150-char text gives i = 116, and 116 chars plus
     * "..." plus a space and the suffix make exactly 140. When the suffix leaves no room, the text
     * is cut to max - 4 chars plus "..." and the suffix is dropped.
     */
    private String truncate(String s, int maxLengthWithSuffix) {
        boolean suffixIsFull = false;
        int suffixLength = suffix.length();
        if (s.length() + 1 + suffixLength > maxLengthWithSuffix) {
            int i = maxLengthWithSuffix - 3 - 1 - suffixLength;
            if (i > 0) {
                s = s.substring(0, i) + "...";
                suffixIsFull = true;
            } else {
                s = s.substring(0, Math.min(s.length(), maxLengthWithSuffix - 4)) + "...";
            }
        } else {
            suffixIsFull = true;
        }
        if (suffixIsFull) {
            s += " " + suffix;
        }
        return s;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (!TextUtils.isEmpty(suffix)) {
            // The platform name is added to the stored suffix itself, before truncate measures its
            // length.
            suffix += "&from=" + platform.getName();
        }
        String text = paramsToShare.getText();
        if (Twitter.NAME.equals(platform.getName())) {
            paramsToShare.setText(truncate(text, 140));
        } else {
            paramsToShare.setText(truncate(text, 200));
        }
    }
}
