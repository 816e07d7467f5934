/*
 * Stand-in for the ad service SDK's TTAdManager (the ad service is not rebuilt here).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    // The stand-in needs no permission.
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
