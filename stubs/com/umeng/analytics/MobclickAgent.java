/*
 * Stand-in for Umeng's MobclickAgent (the analytics service is not rebuilt here): it records the
 * events it receives with android.util.Log under the tag "MobclickAgent".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        Log.d("MobclickAgent", "setPageCollectionMode " + mode);
    }

    /**
     * Only logged; nothing is stored or sent.
     */
    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "onEvent " + eventId);
    }
}
