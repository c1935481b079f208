// Stand-in for ShareSDK's Line platform, which can't be had here: a Platform named "Line".
package cn.sharesdk.line;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Line extends Platform {

    public static final String NAME = "Line";

    public Line(Context context) {
        super(context, NAME, false);
    }
}
