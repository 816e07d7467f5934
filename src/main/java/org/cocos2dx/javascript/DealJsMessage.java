/*
 * Connects the Cocos2d-x JavaScript layer to native ads, analytics and WeChat. ConfigInit reads
 * manifest meta-data through ToConfig to choose the ad and WeChat ids and start UMConfigure, then
 * starts the ad and WeChat helpers and queues a splash ad. JS calls JsMessage with a JSON string
 * whose type becomes an integer code. HandlerMessage posts that code with the parsed JSON to a
 * Handler, and DealHandler acts on it later, placing ads in AppActivity.mLayout. Results go back
 * to JS through MessageToJs, which evaluates window.callback on the GL thread. All state is
 * static, and most methods read AppActivity.instance, so it must be set before they run.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.adsdk.core.callback.AdCallback;
import com.adsdk.core.callback.WxLoginCallback;
import com.adsdk.core.AppContextHolder;
import com.adsdk.core.AdSdkInitializer;
import com.adsdk.core.TtAdLoader;
import com.adsdk.core.wechat.WxUserInfo;
import com.adsdk.core.WxManager;
import com.adsdk.core.share.WxShareRequest;
import com.adsdk.core.wechat.WxShareListener;
import com.adsdk.core.wechat.WxShareSender;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class DealJsMessage {

    /**
     * Replaced by each JsMessage or TestRegister call. It is null until a parse succeeds, and
     * JsMessage sets it back to null when parsing fails.
     */
    private static JSONObject jsdata ;  //存储js传递过来的信息。
    /**
     * ToConfig fills AppId, AppSecret and AdUserId from APP_TYPE, and ConfigInit then passes them
     * to the ad and WeChat initializers. They stay empty for any APP_TYPE other than 1 or 2.
     */
    public static String AppId = "";
    public static String AppSecret = "";
    public static String AdUserId = "";
    private static int AdLoadingTime = 3000; //开屏广告超时时间

    /**
     * Nothing here reassigns it, so full-screen and splash loads receive false, while the reward
     * video call passes true itself.
     */
    private static boolean  mIsExpress = false;  //是否设置为模板渲染

    /**
     * Each code field keeps the last ad code read from JS for its ad type. SplashCode is the
     * exception: ToConfig sets it.
     */
    private static String BannerCode = "";  //横幅广告代码位
    private static String FullScreenCode = "";  //全屏广告代码位
    private static String RewardVideoCode = "";  //激励视频广告代码位
    private static String ExpressCode = "";  //Express广告代码位
    private static String InteractionCode = "";  //Interaction广告代码位
    private static String SplashCode = "";  //开屏广告代码位

    /**
     * The no-argument Handler binds to the looper of whichever thread first initializes this
     * class, so DealHandler runs on that thread.
     */
    private static Handler handler = new Handler(){
        @Override
        public void handleMessage (Message msg){
            super.handleMessage(msg);
            // msg.obj holds the JSON that jsdata referenced when HandlerMessage ran, so
            // DealHandler works on the request that queued it.
            DealHandler(msg.what, (JSONObject) msg.obj);
        }
    };

    private static void ToConfig(){
        //UM
        try {
            PackageManager pm = AppActivity.instance.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(AppActivity.instance.getPackageName(),
                    PackageManager.GET_META_DATA);
            // getInt yields 0 when the key is absent, which matches neither case and leaves the
            // ids empty. A null metaData throws and goes to the catch.
            int APP_TYPE = appInfo.metaData.getInt("APP_TYPE");
            String Umengkey = appInfo.metaData.getString("UMENG_APPKEY");
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            Log.d("配置数据","ToConfig: APP_TYPE : " + APP_TYPE + " ; UMENG_APPKEY : " + Umengkey + " ; UMENG_CHANNEL : " + channel);
            switch (APP_TYPE){
                case 1:
                    // 基本的广告配置
                    AppId = "YOUR_WECHAT_APP_ID_1";
                    AppSecret = "YOUR_WECHAT_APP_SECRET_1";
                    AdUserId = "YOUR_AD_APP_ID_1";
                    SplashCode = "YOUR_SPLASH_CODE_1";
                    break;
                case 2:
                    // 基本的广告配置
                    AppId = "YOUR_WECHAT_APP_ID_2";
                    AppSecret = "YOUR_WECHAT_APP_SECRET_2";
                    AdUserId = "YOUR_AD_APP_ID_2";
                    SplashCode = "YOUR_SPLASH_CODE_2";
                    break;
            }
            UMConfigure.init(AppActivity.instance,Umengkey,channel,UMConfigure.DEVICE_TYPE_PHONE,null);
        }catch (Exception e){
            // Any failure, such as a missing package entry or absent meta-data, still initializes
            // UMConfigure, but with no key and no channel. Ids assigned before the failure are
            // kept.
            UMConfigure.init(AppActivity.instance,null,null,UMConfigure.DEVICE_TYPE_PHONE,null);
        }
        // Both settings run on either path, after whichever init call ran.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    public static void InitJLTJ(){
        /*******头条统计开始******/
        try {
            PackageManager pm = AppActivity.instance.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(AppActivity.instance.getPackageName(),
                    PackageManager.GET_META_DATA);
            int APP_TYPE = appInfo.metaData.getInt("APP_TYPE");
            String appid = "";
            // Only APP_TYPE 2 gets an AppLog id; every other value leaves appid empty.
            switch (APP_TYPE){
                case 2:
                    appid = "YOUR_APPLOG_APP_ID";
                    break;
            }

            String channelname = appInfo.metaData.getString("UMENG_CHANNEL");
            InitConfig config = new InitConfig(appid,channelname);
            config.setUriConfig(0);
            AppLog.setEnableLog(false);  //关闭控制台日志输出
            config.setEnablePlay(true);
            // The purchase report that follows uses fixed arguments, so every call to this method
            // reports the same purchase after init. Any exception in this block is swallowed with
            // no log.
            AppLog.init(AppActivity.instance, config);

            // 充值数据统计
            GameReportHelper.onEventPurchase("bmwcar","bmwcara5","67373",1,"wxpay",
                    "元",true,300000);


            Log.d("TOUTIAO","********头条统计end");
        }catch (Exception e){

        }
        /*******头条统计结束******/

    }

    // 其他用户登录方式统计
    public static void TestRegister(String rJsonstr){
        try {
            // Overwrites jsdata; queued DealHandler messages keep the JSON they were queued with.
            // Expects the keys regtype and issuccess, and malformed input is ignored.
            jsdata = new JSONObject(rJsonstr);
            String  regtype = jsdata.getString("regtype");
            boolean isSuccess = jsdata.getBoolean("issuccess");
            Log.d("TOUTIAO","TestRegister : "+ regtype + " ; issuccess : " + isSuccess);
            // The registration is reported whether issuccess is true or false; the flag is passed
            // on as the outcome.
            GameReportHelper.onEventRegister(regtype, isSuccess);
        }catch (JSONException e){

        }
    }

    /**
     * Safe to call from any thread: the toast is built and shown on the UI thread, which Android's
     * Toast needs. The error callbacks in DealHandler for the full-screen, express, splash and
     * banner ads report here.
     */
    public static void ToastStr(String tstr){
        //显示toast 错误信息
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Cocos2dxActivity.getContext(), tstr, Toast.LENGTH_LONG ).show();
            }
        });
    }

    //ttad
    public static void ConfigInit(){
        /** 获取一些有关第三方广告后台的配置信息 **/
        ToConfig();

        /** 广告初始化 **/
        AdSdkInitializer.initialize(AppActivity.instance, AdUserId);

        //微信
        AppContextHolder.init(AppActivity.instance,AppId,AppSecret);

        // 加载开屏广告
        HandlerMessage(4);
    }

    /**
     * Serializes the map to JSON, then evaluates window.callback with that JSON as a single-quoted
     * JS string. For the interaction success map the script is
     * window.callback('{"type":"interaction","isSuccess":true}'); and the key order follows the
     * HashMap. The eval is posted to the GL thread, where the Cocos2d-x JS engine runs, so the
     * callback fires after this method returns.
     */
    public static void MessageToJs(Map rmap){

        Log.d("##########",new JSONObject(rmap).toString());
        AppActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.callback('" + new JSONObject(rmap).toString() + "');");
            }
        });
    }

    //处理js传来的消息。
    public static void JsMessage(String rJsonstr){
        //以下为通过json解析的数据。
        try {
            // Handed to DealHandler with the queued message, which reads code, x, y, w, h and
            // other keys from it when it runs.
            jsdata = new JSONObject(rJsonstr);
            // A missing type key throws JSONException, and by then jsdata has already been
            // replaced by the new object.
            String type = jsdata.getString("type");
            Log.d("TAG","DealHandler type = "+  type);

            // Maps each type string to the code DealHandler switches on, from close as 0 to
            // jrtteventid as 12. An unknown type queues nothing.
            switch (type){
                case "close":
                    HandlerMessage(0);
                    break;
                case "fullScreen":
                    HandlerMessage(1);
                    break;
                case "express":
                    HandlerMessage(2);
                    break;
                case "interaction":
                    HandlerMessage(3);
                    break;
                case "splash":
                    HandlerMessage(4);
                    break;
                case "banner":
                    HandlerMessage(5);
                    break;
                case "rewardVideo":
                    HandlerMessage(6);
                    break;
                case "wxLogin":
                    HandlerMessage(7);
                    break;
                case "shareImage":
                    HandlerMessage(8);
                    break;
                case "shareText":
                    HandlerMessage(9);
                    break;
                case "eventid":
                    HandlerMessage(10);
                    break;
                case "channel":
                    HandlerMessage(11);
                    break;
                case "jrtteventid":
                    HandlerMessage(12);
                    break;
            }

        } catch (JSONException e) {
            Log.d("JSON信息：","Java解析Json信息失败");
            e.printStackTrace();
            // A parse failure queues nothing and clears jsdata.
            jsdata = null;
        }

    }

    /**
     * Runs on the handler's thread. The jsdata parameter hides the static field, so later
     * JsMessage calls do not change it. Any exception, such as a missing key or a null jsdata for
     * codes that read it, is caught at the end and only printed. By then the container step below
     * has already run.
     */
    public static void DealHandler(int type, JSONObject jsdata){
        Log.d("TAG","DealHandler type code " + type);
        try {
            FrameLayout mLayout = AppActivity.mLayout;

            /** 获取像素密度，用于把px转换为dp **/
            DisplayMetrics dm = AppActivity.instance.getResources().getDisplayMetrics();
            // Width and height from JS are divided by this and truncated to turn pixels into dp.
            // For example, w 1080 at density 3.0 gives 360, and w 500 at 2.75 gives 181. x and y
            // are passed on unchanged.
            float density = dm.density;

            // 清空容器.
            if (type == 0){
                // Code 0 hides and empties the ad container. Codes 1 to 6 empty it and make it
                // visible before loading a new ad. Codes 7 and above leave it untouched.
                mLayout.setVisibility(View.INVISIBLE);
                mLayout.removeAllViews();
            }
            else if (type < 7){
                mLayout.removeAllViews();  // 删除所有广告用
                mLayout.setVisibility(View.VISIBLE);  // 显示广告
            }

            switch (type){
                case 0:
                    mLayout.removeAllViews();  // 广告关闭
                    break;
                case 1:
                    //全屏视频
                    FullScreenCode = jsdata.getString("code");
                    // orientation is passed straight to the loader without any check on its value.
                    int orientation = jsdata.getInt("orientation");
                    /** 加载全屏视频广告 **/
                    TtAdLoader.init(AppActivity.instance).loadFullScreenVideoAd(mIsExpress,FullScreenCode,orientation,new AdCallback() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastStr(message);
                        }
                    });

                    break;

                case 2:
                    /** 加载 Express 信息流广告 **/
                    Log.d("TAG","DealHandler: lll");
                    ExpressCode = jsdata.getString("code");
                    int x2 = jsdata.getInt("x");
                    int y2 = jsdata.getInt("y");
                    int w2 = jsdata.getInt("w");
                    int h2 = jsdata.getInt("h");
                    w2 = (int)(w2/density);
                    h2 = (int)(h2/density);

                    Log.d("TAG","DealHandler: 222");

                    // Width and height arrive in dp, while x and y keep the units JS sent. The ad
                    // is placed inside mLayout.
                    TtAdLoader.init(AppActivity.instance).loadNativeExpressAd(ExpressCode,w2,h2,mLayout,x2,y2,0,new AdCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastStr(message);
                        }
                    });

                    break;

                case 3:
                    /** 加载 Interaction 插屏功能广告  **/
                    InteractionCode = jsdata.getString("code");
                    int w3 = jsdata.getInt("w");
                    int h3 = jsdata.getInt("h");
                    w3 = (int)(w3/density);
                    h3 = (int)(h3/density);

                    // Interaction ads take only a size, with no container or position. Both
                    // outcomes are reported to JS as type interaction with an isSuccess flag.
                    TtAdLoader.init(AppActivity.instance).loadInteractionExpressAd(InteractionCode,w3,h3,new AdCallback() {

                        @Override
                        public void onSuccess() {
                            Map rmap = new HashMap();
                            rmap.put("type", "interaction");
                            rmap.put("isSuccess", true);
                            MessageToJs(rmap);
                        }

                        @Override
                        public void onError(int code, String message) {
                            Map rmap = new HashMap();
                            rmap.put("type", "interaction");
                            rmap.put("isSuccess", false);
                            MessageToJs(rmap);
                        }
                    });
                    break;

                // Reads nothing from jsdata, so it also works for the code ConfigInit queues
                // before JS has sent anything. It uses SplashCode from ToConfig and passes
                // AdLoadingTime as the timeout.
                case 4:
                    /** 加载开屏广告 **/
                    TtAdLoader.init(AppActivity.instance).loadSplashAd(AppActivity.instance,mIsExpress,SplashCode,AdLoadingTime,mLayout,new AdCallback() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastStr(message);
                        }
                    });
                    break;

                case 5:
                    /** 加载横幅广告 **/
                    BannerCode = jsdata.getString("code");
                    int x5 = jsdata.getInt("x");
                    int y5 = jsdata.getInt("y");
                    int w5 = jsdata.getInt("w");
                    int h5 = jsdata.getInt("h");
                    w5 = (int)(w5/density);
                    h5 = (int)(h5/density);

                    TtAdLoader.init(AppActivity.instance).loadBannerExpressAd(BannerCode,w5,h5,mLayout,x5,y5,0,new AdCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastStr(message);
                        }
                    });

                    break;

                case 6:
                    /** 加载激励视频广告 **/
                    RewardVideoCode = jsdata.getString("code");
                    // The key read here is orientaton, and JS must send that exact name. A missing
                    // key throws before any load starts.
                    int orientaton = jsdata.getInt("orientaton");
                    String rewardName = jsdata.getString("rewardName");
                    int number = jsdata.getInt("number");
                    String userId = jsdata.getString("userId");
                    // Passes true directly instead of mIsExpress.
                    TtAdLoader.init(AppActivity.instance).loadRewardVideoAd(true, RewardVideoCode, orientaton, rewardName, number, userId, new AdCallback() {
                        @Override
                        public void onSuccess() {

                            // JS learns the reward outcome only through isSuccess; onError sends
                            // the same map with false.
                            Map rmap = new HashMap();
                            rmap.put("type","rewardVideo");
                            rmap.put("isSuccess",true);
                            MessageToJs(rmap);
                        }

                        @Override
                        public void onError(int code, String message) {

                            Map rmap = new HashMap();
                            rmap.put("type","rewardVideo");
                            rmap.put("isSuccess",false);
                            MessageToJs(rmap);
                        }
                    });
                    break;

                case 7:
                    // The login result is only logged; nothing is sent back to JS.
                    WxLogin();
                    break;

                case 8:
                    String imagepath = jsdata.getString("path");
                    // The path names a local file that SharePathImageToWechat decodes into a
                    // bitmap.
                    SharePathImageToWechat(imagepath);
                    break;

                case 9:
                    String text = jsdata.getString("text");
                    // Unlike the image share, this path does not go through ShareToWechat.
                    WxManager.getInstance(AppActivity.instance).shareText(text); // 分享文本；
                    break;

                case 10:
                    String eventid = jsdata.getString("eventid");
                    Log.d("TAG", "eventid = " +  eventid);
                    // Reports the JS-supplied event id to MobclickAgent with no extra attributes.
                    MobclickAgent.onEvent(AppActivity.instance, eventid);

                    break;

                // Code 11, from a channel message, has no case and does nothing beyond the log
                // line. In this case the event id is passed as both the property key and its
                // value.
                case 12:
                    // 头条分析
                    String jrtteventid = jsdata.getString("jrtteventid");
                    Log.d("TOUTIAO",jrtteventid);
                    JLMD(jrtteventid,jrtteventid);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 上报头条自定义事件
    private static void JLMD( String key, String value)
    {
        // Sends one event, always named video_play_clicks, with the single property key mapped to
        // value. For jrtteventid abc from DealHandler the properties are {"abc":"abc"}. If put
        // fails, the event is still sent with empty properties.
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3("video_play_clicks",properties);
    }

    /**
     * Returns the UMENG_CHANNEL meta-data, the same value ToConfig and InitJLTJ pass as the
     * channel.
     */
    public static String GetChannelName(){
        return GetMetaDataValue(AppActivity.instance,"UMENG_CHANNEL");
    }

    /**
     * Returns an empty string on any exception, including absent meta-data, but returns null when
     * meta-data exists and lacks the key, as Bundle.getString does.
     */
    public static String GetMetaDataValue(Context context,String key)
    {
        PackageManager packageManager = context.getPackageManager();

        try{
            return packageManager.getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA).metaData.getString(key);
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only queues the code, with the JSON now in jsdata. The work runs later on the handler's
     * thread, after the caller has returned.
     */
    public static void HandlerMessage(int type){
        Message msg = handler.obtainMessage();
        msg.what = type;
        msg.obj = jsdata;
        handler.sendMessage(msg);
    }

    // 以下是微信
    public static void WxLogin(){
        // WxManager is created from AppActivity.instance. On success only the nickname from
        // WxUserInfo is logged.
        WxManager.getInstance(AppActivity.instance).login(new WxLoginCallback() {
            @Override
            public void onSuccess() {
                Log.e("微信","昵称 " + WxUserInfo.getNickname());
            }

            @Override
            public void onFail() {
                Log.e("微信","失败");
            }
        });

    }


    /**
     * Builds a chat share with a fixed title, an empty link and share type 0.
     */
    private static void ShareLinkToWechat(){

        // 创建 WxShareRequest 对象，并配置分享内容.
        WxShareRequest request = new WxShareRequest();
        request.setTitle("title");
        request.setLink("");
        request.setShareType(0);

        // 发起分享
        ShareToWechat(request);
    }


    /**
     * Shares an image by URL to a chat, using share type 1.
     */
    private static void ShareNetworkImageToWechat(String imagepath){
        // 创建 WxShareRequest 对象，并配置分享内容.
        WxShareRequest request = new WxShareRequest();
        request.setTitle("title");
        request.setImageUrl(imagepath);
        request.setShareType(1);

        // 发起分享
        ShareToWechat(request);
    }


    private static void SharePathImageToWechat(String imagepath){
        // 创建 WxShareRequest 对象，并配置分享内容.
        WxShareRequest request = new WxShareRequest();
        request.setTitle("title");

        // 从文件路径获取图片.
        request.setBitmap(BitmapFactory.decodeFile(imagepath));
        // decodeFile returns null when the file is missing or is not an image, and that null is
        // set on the request as it is. Share type 2 goes with a bitmap here, as 0 goes with links
        // and 1 with image URLs in the other builders.
        request.setShareType(2);

        // 发起分享
        ShareToWechat(request);
    }

    /**
     * Same as the chat link share, but with the caller's link and sent to Moments.
     */
    private static void ShareLinkToWechatMoments(String link){

        // 创建 WxShareRequest 对象，并配置分享内容.
        WxShareRequest request = new WxShareRequest();
        request.setTitle("title");
        request.setLink(link);
        request.setShareType(0);

        // 发起分享
        ShareToWechatMoments(request);
    }

    /**
     * Image URL share with type 1, sent to Moments instead of a chat.
     */
    private static void ShareNetworkImageToWechatMoments(String imagepath){
        // 创建 WxShareRequest 对象，并配置分享内容.
        WxShareRequest request = new WxShareRequest();
        request.setTitle("title");
        request.setImageUrl(imagepath);
        request.setShareType(1);

        // 发起分享
        ShareToWechatMoments(request);
    }

    /**
     * A successful share sends type wxpyq to JS; a failure is only logged, so JS hears only of
     * Moments shares that succeed.
     */
    private static void ShareToWechatMoments(WxShareRequest request){
        // 分享到朋友圈
        WxShareSender.getInstance().shareToMoments(request, new WxShareListener() {

            @Override
            public void onSuccess(Object obj) {
                Log.i("微信","朋友圈分享成功");
                Map rmap = new HashMap();
                rmap.put("type","wxpyq");
                MessageToJs(rmap);
            }

            @Override
            public void onFail(int errCode) {
                Log.i("微信","朋友圈分享失败");
            }
        });
    }

    /**
     * A successful share sends type wxchat to JS; a failure is only logged with its error code
     * dropped, so JS gets no failure callback.
     */
    private static void ShareToWechat(WxShareRequest request){
        // 分享到微信对话
        WxShareSender.getInstance().share(request, new WxShareListener() {

            @Override
            public void onSuccess(Object obj) {
                Log.i("微信","对话分享成功");
                Map rmap = new HashMap();
                rmap.put("type","wxchat");
                MessageToJs(rmap);
            }

            @Override
            public void onFail(int errCode) {
                Log.i("微信","对话分享失败");
            }
        });
    }


}
