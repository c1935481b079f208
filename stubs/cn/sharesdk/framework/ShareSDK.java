// Stand-in for ShareSDK, which can't be had here: hands out the platforms by name, each keeping its account in preferences.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static Context appContext;
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();
    static boolean removeCookieOnAuthorize;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void stopSDK() {
        platforms.clear();
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        removeCookieOnAuthorize = remove;
    }

    /** The platform of that name (Facebook.NAME, Twitter.NAME, ...), or null when there is none. */
    public static Platform getPlatform(Context context, String name) {
        initSDK(context);
        return getPlatform(name);
    }

    public static Platform getPlatform(String name) {
        if (appContext == null || name == null) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = Platform.create(appContext, name);
            if (platform != null) {
                platforms.put(name, platform);
            }
        }
        return platform;
    }
}
