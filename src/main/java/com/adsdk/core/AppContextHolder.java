/*
 * Keeps the context in a static field and copies appId and appKey into SdkSettings; getAppContext
 * returns null until init runs.
 */
package com.adsdk.core;

import android.content.Context;

public class AppContextHolder {
    private static Context appContext;

    public static void init(Context context, String appId, String appKey) {
        appContext = context;
        SdkSettings.appId = appId;
        SdkSettings.appKey = appKey;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
