/*
 * Static debug switch, off by default. When it is off, both log methods drop their messages, and
 * the one-argument form logs under the tag AdSdk.
 */
package com.adsdk.core.util;

import android.util.Log;

public class LogConfig {
    private static final String TAG = "AdSdk";
    private static boolean debug = false;

    // Logs only after setDebug(true)
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
