// Stand-in for the Umeng analytics SDK, which can't be had here: records each event, page and session in the log; no online parameters.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static boolean activityDurationTrack = true;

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

    /** The app has no online parameters here, so there is nothing to fetch. */
    public static void updateOnlineConfig(Context context) {
        Log.i(TAG, "online config: none");
    }

    /** Answers as an app with no online parameters: "" for every key, so the caller's default applies. */
    public static String getConfigParams(Context context, String key) {
        return "";
    }
}
