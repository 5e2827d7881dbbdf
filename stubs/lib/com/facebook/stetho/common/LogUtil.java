package com.facebook.stetho.common;

import android.util.Log;

/**
 * Stand-in for Stetho's LogUtil (Stetho is not served here): only the one member the app calls,
 * writing to the Android log.
 */
public final class LogUtil {

    private static final String TAG = "stetho";

    private LogUtil() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
