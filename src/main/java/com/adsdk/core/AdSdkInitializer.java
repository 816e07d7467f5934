/*
 * Starts the TTAdSdk once per process and hands out its ad manager. initialize stores the context
 * first, because the debug checks in enableLogging and buildConfig read it through isDebuggable.
 * initSdk then builds the config and calls TTAdSdk.init only while the static flag is false.
 * getAdManager throws until that flag is set, so initialize must run before it.
 */
package com.adsdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.adsdk.core.util.LogConfig;

public class AdSdkInitializer {

    private static Context appContext;
    private static boolean initialized = false;

    /**
     * A repeat call replaces the stored context, but its appId is ignored because the SDK is
     * already set up.
     */
    public static  void  initialize(Context context,String appId){
        appContext = context;
        enableLogging();
        initSdk(context, appId);
    }

    private static void initSdk(Context context, String appId) {
        if (!initialized) {
            TTAdConfig config = buildConfig(context, appId);
            TTAdSdk.init(context, config);
            // The flag is set only after init returns, so an init that throws leaves it false and
            // a later call retries.
            initialized = true;
        }
    }

    private static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false)
                .appName("APP测试媒体")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(isDebuggable())
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(false)
                .build();
    }

    // Turns on SDK logging only for debuggable builds
    private static void enableLogging() {
        if (isDebuggable()) {
            LogConfig.setDebug(true);
        }
    }

    private static  boolean isDebuggable() {
        try {
            // A null stored context throws here, and the catch turns that into false instead of a
            // crash.
            return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        } else {
            return TTAdSdk.getAdManager();
        }
    }
}
