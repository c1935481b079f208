// Stand-in for the Facebook SDK 3.x, which can't be had here: records each app activation in the log.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    public static void activateApp(Context context, String applicationId) {
        Log.i("AppEventsLogger", "activate " + context.getPackageName() + " for app " + applicationId);
    }
}
