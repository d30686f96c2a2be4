/*
 * Stand-in for the debug log of the watch maker's extension library, which no registry serves.
 * It writes to android.util.Log.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.util.Log;

public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
