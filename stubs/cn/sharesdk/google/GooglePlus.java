// Stand-in for ShareSDK's GooglePlus platform, which can't be had here: a Platform named "GooglePlus".
package cn.sharesdk.google;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class GooglePlus extends Platform {

    public static final String NAME = "GooglePlus";

    public GooglePlus(Context context) {
        super(context, NAME, false);
    }
}
