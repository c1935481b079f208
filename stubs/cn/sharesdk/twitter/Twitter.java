// Stand-in for ShareSDK's Twitter platform, which can't be had here: a Platform named "Twitter".
package cn.sharesdk.twitter;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {

    public static final String NAME = "Twitter";

    public Twitter(Context context) {
        super(context, NAME, true);
    }
}
