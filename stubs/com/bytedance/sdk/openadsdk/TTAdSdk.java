/*
 * Stand-in for the ad service SDK's entry point (the ad service is not rebuilt here). init records
 * the app id with android.util.Log under the tag "TTAdSdk".
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * Only logs; getAdManager works without init having been called, though the real SDK must be
     * initialised first.
     */
    public static void init(Context context, TTAdConfig config) {
        Log.d("TTAdSdk", "init appId=" + config.appId + " appName=" + config.appName);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
