/*
 * Stand-in for the AppLog analytics SDK (the analytics service is not rebuilt here): it records
 * what it receives with android.util.Log under the tag "AppLog", whether or not console logging
 * is enabled.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static void setEnableLog(boolean enableLog) {
        Log.d("AppLog", "setEnableLog " + enableLog);
    }

    public static void init(Context context, InitConfig config) {
        Log.d("AppLog", "init aid=" + config.aid + " channel=" + config.channel
                + " uriConfig=" + config.uriConfig + " enablePlay=" + config.enablePlay);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.d("AppLog", "onEventV3 " + event + " " + params);
    }
}
