// Stand-in for ShareSDK's Tumblr platform, which can't be had here: a Platform named "Tumblr".
package cn.sharesdk.tumblr;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Tumblr extends Platform {

    public static final String NAME = "Tumblr";

    public Tumblr(Context context) {
        super(context, NAME, true);
    }
}
