/*
 * Checks that starting AppActivity sets instance, loads the ad and WeChat settings from the
 * manifest, initializes the ad SDK and leaves one visible splash view in mLayout.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.adsdk.core.AdSdkInitializer;
import com.adsdk.core.SdkSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startReadsManifestInitsSdksAndShowsSplash() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, AppActivity.instance);
        assertEquals("YOUR_AD_APP_ID_2", DealJsMessage.AdUserId);
        assertEquals("YOUR_WECHAT_APP_ID_2", SdkSettings.appId);
        assertEquals("YOUR_WECHAT_APP_SECRET_2", SdkSettings.appKey);
        // getAdManager does not throw after setup, unlike in AdSdkInitializerTest, where nothing
        // was initialized.
        AdSdkInitializer.getAdManager();

        assertEquals(View.VISIBLE, AppActivity.mLayout.getVisibility());
        assertEquals(1, AppActivity.mLayout.getChildCount());
    }
}
