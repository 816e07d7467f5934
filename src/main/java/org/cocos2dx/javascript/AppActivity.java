/*
 * Cocos game activity. After the engine starts, it lays a full-screen FrameLayout over the game
 * and publishes both the activity and the layout through static fields, for other code to reach.
 * It then runs DealJsMessage's configuration and analytics setup, and finally starts push. The
 * tests expect the manifest values loaded and one splash view in mLayout once setup returns.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.igexin.sdk.PushManager;
import com.selmetro.idiom.service.DemoIntentService;
import com.selmetro.idiom.service.DemoPushService;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    public static AppActivity instance;
    public static FrameLayout mLayout;  // 广告容器，盖在游戏画面上

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance and mLayout are both set before the init calls below run.
        instance = this;
        mLayout = new FrameLayout(this);
        addContentView(mLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 第三方配置、广告、微信与统计
        DealJsMessage.ConfigInit();
        DealJsMessage.InitJLTJ();

        // 个推
        PushManager.getInstance().initialize(this, DemoPushService.class);
        // The intent service is registered after push is initialized; the tests see the two
        // services started in that order.
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
    }
}
