/*
 * Robolectric tests for analytics and push, all checked through log tags that the analytics stubs
 * and services write. Startup must initialize both analytics SDKs with manifest values and log a
 * purchase event. JS messages map to single events, and bad input must neither queue work nor stop
 * later messages. The push test follows the two started services and feeds intents to the intent
 * service.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selmetro.idiom.service.DemoIntentService;
import com.selmetro.idiom.service.DemoPushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsPushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppActivity activity;

    @Before
    public void start() {
        // Every test starts from an activity whose onCreate has already run the analytics and push
        // setup.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void startInitsUmengAndAppLogFromManifest() {
        assertEquals(1, Js.logs("UMConfigure", "init appkey=YOUR_UMENG_APPKEY channel=official deviceType=1"));
        assertEquals(1, Js.logs("AppLog", "init aid=YOUR_APPLOG_APP_ID channel=official uriConfig=0 enablePlay=true"));
        // Startup sends a purchase event whose content type is bmwcar.
        assertTrue(Js.lastLog("AppLog").startsWith("onEventV3 purchase {\"content_type\":\"bmwcar\""));
    }

    @Test
    public void umengEventFromJs() {
        Js.send("{\"type\":\"eventid\",\"eventid\":\"level_up\"}");
        assertEquals("onEvent level_up", Js.lastLog("MobclickAgent"));
    }

    @Test
    public void appLogEventFromJs() {
        Js.send("{\"type\":\"jrtteventid\",\"jrtteventid\":\"ad_watch\"}");
        // The JS event id is sent under a fixed event name, as both key and value of the params.
        assertEquals("onEventV3 video_play_clicks {\"ad_watch\":\"ad_watch\"}", Js.lastLog("AppLog"));
    }

    @Test
    public void registerEventFromJs() {
        DealJsMessage.TestRegister("{\"regtype\":\"wechat\",\"issuccess\":true}");
        // regtype and issuccess become AppLog's method and is_success.
        assertEquals("onEventV3 register {\"method\":\"wechat\",\"is_success\":true}", Js.lastLog("AppLog"));
    }

    @Test
    public void channelIsTheManifestsAndAbsentKeyIsNull() {
        assertEquals("official", DealJsMessage.GetChannelName());
        // A meta-data key missing from the manifest gives null, not an exception.
        assertNull(DealJsMessage.GetMetaDataValue(activity, "NO_SUCH_KEY"));
    }

    @Test
    public void pushServicesStartAndIntentServiceGetsClientIdAndNotification() throws Exception {
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(DemoPushService.class.getName(), push.getComponent().getClassName());
        // getServiceInfo throws NameNotFoundException for a service the manifest does not declare,
        // so these calls check declaration.
        app.getPackageManager().getServiceInfo(push.getComponent(), 0);
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals(DemoIntentService.class.getName(), register.getComponent().getClassName());
        app.getPackageManager().getServiceInfo(register.getComponent(), 0);

        // The intent service logs the intent's clientid extra when it receives the register
        // intent.
        Robolectric.buildService(DemoIntentService.class, register).create().startCommand(0, 1);
        assertEquals("onReceiveClientId -> clientid = " + register.getStringExtra("clientid"), Js.lastLog("GTIntentService"));

        // An intent carrying only a title is logged as a push message with that title.
        Robolectric.buildService(DemoIntentService.class, new Intent().putExtra("title", "新关卡")).create().startCommand(0, 2);
        assertEquals("推送成功 msg = 新关卡", Js.lastLog("GT-PUSH"));
    }

    @Test
    public void badInputQueuesNothingAndCrashesNothing() {
        int appLogs = ShadowLog.getLogsForTag("AppLog").size();
        // Input that is not JSON must not produce an AppLog event.
        DealJsMessage.TestRegister("not json");
        assertEquals(appLogs, ShadowLog.getLogsForTag("AppLog").size());

        DealJsMessage.JsMessage("not json");
        DealJsMessage.JsMessage("{\"type\":\"nosuch\"}");
        // Neither bad JSON nor an unknown type may post work to the main looper.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        int loads = ShadowLog.getLogsForTag("TTAdNative").size();
        Js.send("{\"type\":\"express\"}");
        // An express request with no code or size must not reach the ad loader.
        assertEquals(loads, ShadowLog.getLogsForTag("TTAdNative").size());

        Js.send("{\"type\":\"eventid\",\"eventid\":\"still_running\"}");
        // A normal message still works afterwards, so none of the bad inputs broke handling.
        assertEquals("onEvent still_running", Js.lastLog("MobclickAgent"));
    }
}
