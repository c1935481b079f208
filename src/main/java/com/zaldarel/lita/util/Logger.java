/*
 * Every method has an empty body, so tags, messages and throwables are ignored and calls from
 * DeviceInfo and FileUtils produce no output.
 */
package com.zaldarel.lita.util;

/**
 * Logging facade; all output is disabled.
 */

public class Logger {

    public static void logVerbose(String tag, String message) {
    }

    public static void logThrowable(String tag, String message, Throwable th) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }

    public static void logError(String tag, String message) {
    }

}
