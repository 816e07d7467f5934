/*
 * Robolectric tests for ad requests sent as JS JSON, checked through mLayout's children, logs from
 * the ad stubs, toasts and callbacks to JS. The xhdpi qualifier fixes density at 2, so pixel sizes
 * from JS halve into dp. Each test starts AppActivity with the debuggable flag set and clears
 * startup scripts first. Most requests go through Js.send, which runs queued main-thread work
 * before the checks.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.adsdk.core.TtAdLoader;
import com.adsdk.core.callback.AdCallback;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AdJobsTest {

    @Before
    public void start() {
        // a debug build, so that the ad loader logs what its ads do
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Robolectric.buildActivity(AppActivity.class).setup();
        Cocos2dxJavascriptJavaBridge.scripts.clear();
    }

    @Test
    public void splashIsTheOnlyAdInLayout() {
        // An express ad is placed first, so the single child left after the splash proves the
        // splash cleared it.
        Js.send("{\"type\":\"express\",\"code\":\"c2\",\"x\":10,\"y\":20,\"w\":720,\"h\":400}");
        Js.send("{\"type\":\"splash\"}");

        assertEquals(View.VISIBLE, AppActivity.mLayout.getVisibility());
        assertEquals(1, AppActivity.mLayout.getChildCount());
        assertEquals(0xFF2196F3, ((ColorDrawable) AppActivity.mLayout.getChildAt(0).getBackground()).getColor());
        // The splash loads with a code taken from configuration, because its JSON carries none.
        assertTrue(Js.lastLog("TTAdNative"), Js.lastLog("TTAdNative").startsWith("splash codeId=YOUR_SPLASH_CODE_2"));
    }

    @Test
    public void splashLeavesAtCountdownEndAndTimeoutReachesCaller() {
        // Five seconds of main-looper time lets the splash shown at launch run out and leave
        // mLayout empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, AppActivity.mLayout.getChildCount());

        // A one-element array lets the anonymous callback hand the message back to the test.
        final String[] error = {null};
        TtAdLoader.init(AppActivity.instance).loadSplashAd(AppActivity.instance, false, "c0", 0, AppActivity.mLayout, new AdCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
                error[0] = message;
            }
        });
        // The error is checked right after loadSplashAd returns, with no idling in between. With
        // these arguments, the timeout message must therefore arrive synchronously.
        assertEquals("开屏广告加载超时", error[0]);
    }

    @Test
    public void fullScreenVideoIsShownAndClosedAndErrorIsToasted() {
        Js.send("{\"type\":\"fullScreen\",\"code\":\"c1\",\"orientation\":1}");

        // The trailing spaces match the field separators in AdSlot.toString, so "codeId=c1 "
        // cannot match a longer code such as c10.
        assertTrue(Js.lastLog("TTAdNative"), Js.lastLog("TTAdNative").contains("codeId=c1 ")
                && Js.lastLog("TTAdNative").contains("orientation=1 "));
        assertEquals(1, Js.logs("AdSdk", "FullVideoAd show"));
        // Each of these log lines appears only because the debuggable flag set in start is on.
        assertEquals(1, Js.logs("AdSdk", "FullVideoAd close"));

        Js.send("{\"type\":\"fullScreen\",\"code\":\"\",\"orientation\":1}");
        // An empty code ends in a toast, not a load.
        assertEquals("广告位ID为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expressAdIsPlacedInDpAndRemovedOnDislike() {
        Js.send("{\"type\":\"express\",\"code\":\"c2\",\"x\":10,\"y\":20,\"w\":720,\"h\":400}");

        // 720x400 px from JS becomes 360x200 dp at density 2 before reaching the ad request.
        assertTrue(Js.lastLog("TTAdNative"), Js.lastLog("TTAdNative").contains("express=360.0x200.0"));
        assertEquals(1, AppActivity.mLayout.getChildCount());
        View ad = AppActivity.mLayout.getChildAt(0);
        // Position and layout width stay in raw pixels; only the requested ad size is converted to
        // dp.
        assertEquals(10f, ad.getX(), 0f);
        assertEquals(20f, ad.getY(), 0f);
        assertEquals(720, ad.getLayoutParams().width);

        ad.performClick();
        // Clicking the ad view has to leave mLayout empty, the removal this test calls a dislike.
        assertEquals(0, AppActivity.mLayout.getChildCount());
    }

    @Test
    public void interactionAdIsShownAndJsIsTold() throws Exception {
        Js.send("{\"type\":\"interaction\",\"code\":\"c3\",\"w\":600,\"h\":600}");

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("interaction", Js.lastAnswer().getString("type"));
        assertTrue(Js.lastAnswer().getBoolean("isSuccess"));

        Js.send("{\"type\":\"interaction\",\"code\":\"\",\"w\":600,\"h\":600}");
        // An empty code gets an answer to JS with isSuccess false, not a toast as for full-screen
        // video.
        assertEquals(false, Js.lastAnswer().getBoolean("isSuccess"));
    }

    @Test
    public void bannerIsPlacedAndDestroyedWithTheLoader() {
        Js.send("{\"type\":\"banner\",\"code\":\"c4\",\"x\":0,\"y\":900,\"w\":640,\"h\":100}");

        assertEquals(1, AppActivity.mLayout.getChildCount());
        assertEquals(900f, AppActivity.mLayout.getChildAt(0).getY(), 0f);
        // The banner's express ad gets a slide interval of 30000.
        assertEquals("slide interval 30000", Js.lastLog("TTNativeExpressAd"));

        // init is called again here, yet destroy must still remove the banner placed through JS,
        // so both calls reach the same loader state.
        TtAdLoader.init(AppActivity.instance).destroy();
        assertEquals(0, AppActivity.mLayout.getChildCount());
    }

    @Test
    public void rewardVideoCarriesRewardAndTellsJs() throws Exception {
        // The request uses the key "orientaton" as written.
        Js.send("{\"type\":\"rewardVideo\",\"code\":\"c5\",\"orientaton\":1,\"rewardName\":\"coin\",\"number\":5,\"userId\":\"u1\"}");

        // AdSlot.toString joins name and amount with x, so coin and 5 show as coinx5.
        assertTrue(Js.lastLog("TTAdNative"), Js.lastLog("TTAdNative").contains("reward=coinx5 userId=u1"));
        assertEquals(1, Js.logs("AdSdk", "verify:true amount:5 name:coin"));
        assertEquals("rewardVideo", Js.lastAnswer().getString("type"));
        assertTrue(Js.lastAnswer().getBoolean("isSuccess"));

        // A direct load with a null callback must still reach the ad request with its own reward
        // and user.
        TtAdLoader.init(AppActivity.instance).loadRewardVideoAd(false, "c6", 1, "gem", 2, "u2", null);
        assertTrue(Js.lastLog("TTAdNative"), Js.lastLog("TTAdNative").contains("reward=gemx2 userId=u2"));
    }

    @Test
    public void queuedRequestsKeepTheirOwnJsonAndCallback() throws Exception {
        // JsMessage is called without idling, so both jobs sit queued until the single idle below
        // runs them in order.
        DealJsMessage.JsMessage("{\"type\":\"rewardVideo\",\"code\":\"c5\",\"orientaton\":1,\"rewardName\":\"coin\",\"number\":5,\"userId\":\"u1\"}");
        DealJsMessage.JsMessage("{\"type\":\"banner\",\"code\":\"c4\",\"x\":0,\"y\":900,\"w\":640,\"h\":100}");
        shadowOf(Looper.getMainLooper()).idle();

        // There is exactly one reward load with c5, and the banner lands at y 900, so each queued
        // job used its own JSON. The last answer being the reward's shows its callback was not
        // replaced by the banner's request.
        assertEquals(1, Js.logs("TTAdNative", "rewardVideo codeId=c5 "));
        assertEquals(900f, AppActivity.mLayout.getChildAt(0).getY(), 0f);
        assertEquals("rewardVideo", Js.lastAnswer().getString("type"));
        assertTrue(Js.lastAnswer().getBoolean("isSuccess"));
    }

    @Test
    public void closeEmptiesAndHidesLayout() {
        Js.send("{\"type\":\"banner\",\"code\":\"c4\",\"x\":0,\"y\":900,\"w\":640,\"h\":100}");
        Js.send("{\"type\":\"close\"}");

        assertEquals(0, AppActivity.mLayout.getChildCount());
        // close both empties the container and hides it.
        assertEquals(View.INVISIBLE, AppActivity.mLayout.getVisibility());
    }
}
