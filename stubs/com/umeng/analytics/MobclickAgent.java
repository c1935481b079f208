// Stand-in for the Umeng analytics SDK, which can't be had here: records each event, page and session in the log;
// online parameters are those the device holds from an earlier fetch (preferences "umeng_online_config"), none on a new install.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static boolean activityDurationTrack = true;

    private static final String ONLINE_CONFIG = "umeng_online_config";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i(TAG, "event " + eventId + " " + attributes);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        Log.i(TAG, "event " + eventId + " " + attributes + " value " + value);
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "page end " + page);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName() + (activityDurationTrack ? " (tracked)" : ""));
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    public static void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    /** No online-config service can be reached here, so nothing new is fetched. */
    public static void updateOnlineConfig(Context context) {
        Log.i(TAG, "online config: nothing fetched");
    }

    /**
     * Answers the online parameter the device holds, or "" where it holds none (a new install
     * holds none), so the caller's default applies.
     */
    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(key, "");
    }
}
