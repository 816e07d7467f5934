/*
 * Robolectric tests that drive WeChat login and share from JS JSON, through to answers reaching
 * JS. Each test installs a fake WeChat package and launches AppActivity so that the SDK settings
 * are loaded. js() sends the JSON and checks that an intent went to WeChat. answer() feeds a
 * response into WXEntryActivity and returns the last JSON handed to window.callback. sentMessage()
 * rebuilds the share request from the intent's extras.
 */
package com.selmetro.idiom.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Js;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WeChatJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The fake package gives WeChat an activity for requests to resolve to. checkActivities(true)
     * makes Robolectric throw if a started activity does not resolve, so a request that would not
     * reach WeChat fails the test.
     */
    @Before
    public void start() {
        // WeChat installed, with the activity that takes requests
        ActivityInfo entry = new ActivityInfo();
        entry.packageName = "com.tencent.mm";
        entry.name = "com.tencent.mm.plugin.base.stub.WXEntryActivity";
        entry.applicationInfo = new ApplicationInfo();
        entry.applicationInfo.packageName = "com.tencent.mm";
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = entry.applicationInfo;
        wechat.activities = new ActivityInfo[] {entry};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        shadowOf(app).checkActivities(true);

        Robolectric.buildActivity(AppActivity.class).setup();
        // Clearing the scripts left by startup means lastAnswer sees only this test's callbacks.
        Cocos2dxJavascriptJavaBridge.scripts.clear();
    }

    private Intent js(String json) {
        Js.send(json);
        // Taking the next started activity proves that sending the JSON launched WeChat.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent;
    }

    private static JSONObject answer(BaseResp resp) throws Exception {
        // onResp is called directly on a created WXEntryActivity, with no WeChat intent involved.
        // The activity must finish after handling the response.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        return Js.lastAnswer();
    }

    private static SendMessageToWX.Req sentMessage(Intent intent) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The request is read back from the intent's extras, so these checks cover what WeChat
        // would receive, including the chat scene.
        req.fromBundle(intent.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        return req;
    }

    @Test
    public void loginSendsAuthRequestAndCodeReachesJs() throws Exception {
        Intent intent = js("{\"type\":\"wxLogin\"}");
        // The scope reaches WeChat as this extra, which matches the scope WxManager.login sets.
        assertEquals("snsapi_userinfo", intent.getStringExtra("_wxapi_sendauth_req_scope"));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "abc";
        JSONObject data = answer(resp);

        assertEquals("wxcode", data.getString("type"));
        assertEquals("abc", data.getString("code"));
        // Exactly one line under the tag 微信 containing 昵称 must follow a successful login.
        assertEquals(1, Js.logs("微信", "昵称"));
    }

    @Test
    public void failedLoginAnswersTellJsAndFailTheListener() throws Exception {
        js("{\"type\":\"wxLogin\"}");
        // Each row pairs a WeChat error code with the int that JS must get as "type". A failure
        // carries an int, unlike the string "wxcode" sent on success.
        int[][] cases = {
                {BaseResp.ErrCode.ERR_AUTH_DENIED, -10},
                {BaseResp.ErrCode.ERR_USER_CANCEL, -1},
                {BaseResp.ErrCode.ERR_SENT_FAILED, -100},
        };
        for (int i = 0; i < cases.length; i++) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = cases[i][0];
            assertEquals(cases[i][1], answer(resp).getInt("type"));
            // All three answers follow one login request. The count rises by one per answer (1, 2,
            // 3), so every failure logs exactly one 失败 line.
            assertEquals(i + 1, Js.logs("微信", "失败"));
        }
    }

    @Test
    public void shareImageSendsBitmapAndSuccessReachesJs() throws Exception {
        File file = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 8x8 PNG on disk lets the share path load and encode an actual image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SendMessageToWX.Req req = sentMessage(js("{\"type\":\"shareImage\",\"path\":\"" + file + "\"}"));
        // Non-empty image data shows the file was decoded and packed into the request, not just
        // referenced by path.
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        assertEquals("wxchat", answer(resp).getString("type"));
        // Success is reported twice: JS gets type "wxchat" and the user sees the 分享成功 toast.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTextSendsTextMessage() {
        SendMessageToWX.Req req = sentMessage(js("{\"type\":\"shareText\",\"text\":\"hello\"}"));
        assertEquals("hello", ((WXTextObject) req.message.mediaObject).text);
    }
}
