package com.samsung.android.sdk.pen.recognition.preload;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.File;

class NRRNativeInit {

    private static final String LOG_TAG = NRRNativeInit.class.getSimpleName();

    private static final String nrrLibName = "SPenNRR";

    @SuppressLint("SdCardPath")
    public static void initialize() {
        Log.d(LOG_TAG, "initialize");

        String fullNRRLibraryName = "lib" + nrrLibName + ".so";
        // A library at this fixed path is tried first. If it is absent, or loading it fails,
        // the standard library search below is used.
        File nrrLibFile = new File("/data/data/com.samsung.android.sdk.spen30/lib/" + fullNRRLibraryName);
        if (nrrLibFile.exists()) {
            try {
                System.load(nrrLibFile.toString());
                return;
            } catch (Exception | UnsatisfiedLinkError e) {
                Log.e(LOG_TAG, e.getMessage());
            }
        }

        try {
            System.loadLibrary(nrrLibName);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
            // Failing here stops onLoad before the recognizer is created.
            throw new IllegalStateException("NRR library is not initialized.");
        }
    }
}
