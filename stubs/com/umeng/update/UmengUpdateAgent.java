// Stand-in for the Umeng update SDK, which can't be had here: every check finds no newer version.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    public static void update(Context context) {
        check(context);
    }

    public static void forceUpdate(Context context) {
        check(context);
    }

    private static void check(Context context) {
        Log.i("UmengUpdateAgent", "no newer version than " + context.getPackageName());
    }
}
