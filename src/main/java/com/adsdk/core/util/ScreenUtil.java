package com.adsdk.core.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in dp, the unit of express ad sizes.
 */
public class ScreenUtil {
    /**
     * Divides pixels by density to get dp; for example, 720 px at xhdpi (density 2.0) gives 360
     * dp.
     */
    public static float getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    /**
     * Only the activity's resources are used, exactly as for the width.
     */
    public static float getScreenHeight(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
