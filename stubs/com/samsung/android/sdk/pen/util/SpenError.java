// Stand-in for the Samsung S Pen SDK, which can't be had here: the last error of the native pens and its exceptions.
package com.samsung.android.sdk.pen.util;

public class SpenError {
    public static final int E_INVALID_ARG = 7;
    public static final int E_INVALID_STATE = 8;

    /** Written by the native pen library when a call fails. */
    private static int sLastError;

    public static int getError() {
        return sLastError;
    }

    public static void ThrowUncheckedException(int error, String message) {
        switch (error) {
            case E_INVALID_ARG:
                throw new IllegalArgumentException("E_INVALID_ARG: " + message);
            case E_INVALID_STATE:
                throw new IllegalStateException("E_INVALID_STATE: " + message);
            default:
                throw new RuntimeException("error " + error + ": " + message);
        }
    }
}
