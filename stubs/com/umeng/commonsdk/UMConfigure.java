/*
 * Stand-in for Umeng's UMConfigure (the analytics service is not rebuilt here): it records what it
 * receives with android.util.Log under the tag "UMConfigure".
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * pushSecret is neither used nor logged here.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setProcessEvent(boolean processEvent) {
        Log.d("UMConfigure", "setProcessEvent " + processEvent);
    }
}
