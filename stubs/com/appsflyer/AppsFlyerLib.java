// Stand-in for the AppsFlyer SDK, which can't be had here: records the key, settings and each tracking call in the log.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyerLib";

    private static String key;
    private static boolean deviceTrackingDisabled;
    private static boolean useHttpFallback;

    public static void setAppsFlyerKey(String appsFlyerKey) {
        key = appsFlyerKey;
    }

    public static void setDeviceTrackingDisabled(boolean disabled) {
        deviceTrackingDisabled = disabled;
    }

    public static void setUseHTTPFalback(boolean fallback) {
        useHttpFallback = fallback;
    }

    public static void sendTracking(Context context) {
        Log.i(TAG, "tracking " + context.getPackageName() + " key " + key
                + (deviceTrackingDisabled ? " device tracking off" : "")
                + (useHttpFallback ? " http fallback" : ""));
    }
}
