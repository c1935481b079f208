// Stand-in for ShareSDK's Instagram platform, which can't be had here: a Platform named "Instagram".
package cn.sharesdk.instagram;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Instagram extends Platform {

    public static final String NAME = "Instagram";

    public Instagram(Context context) {
        super(context, NAME, false);
    }
}
