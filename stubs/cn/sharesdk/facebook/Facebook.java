// Stand-in for ShareSDK's Facebook platform, which can't be had here: a Platform named "Facebook".
package cn.sharesdk.facebook;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {

    public static final String NAME = "Facebook";

    public Facebook(Context context) {
        super(context, NAME, false);
    }
}
