// Stand-in for ShareSDK's Pinterest platform, which can't be had here: a Platform named "Pinterest".
package cn.sharesdk.pinterest;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Pinterest extends Platform {

    public static final String NAME = "Pinterest";

    public Pinterest(Context context) {
        super(context, NAME, false);
    }
}
