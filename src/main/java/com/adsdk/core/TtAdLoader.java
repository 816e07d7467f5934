/*
 * Loads and shows ads through the ad SDK's native loader (splash, full-screen video, reward video,
 * feed, interstitial and banner) and reports each load's outcome to an AdCallback. init must run
 * before any load method, because it stores the context and the TTAdNative loader in static fields
 * that every load method uses. Each load method builds an AdSlot from its arguments and passes a
 * listener to the loader. Splash, feed and banner views are placed in a caller's FrameLayout,
 * while videos, interstitials and the dislike dialog use the stored context cast to Activity.
 * Feed, interstitial and banner loads share one held express ad, which each new load destroys
 * before replacing; the download flag and the render timer are also shared by all listeners.
 */
package com.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.adsdk.core.callback.AdCallback;
import com.adsdk.core.util.LogConfig;
import com.adsdk.core.util.ToastUtil;
import com.adsdk.core.util.ScreenUtil;

import java.util.List;

/**
 * Singleton wrapper: the only instance comes from the private holder class and is returned by
 * init.
 */
public class TtAdLoader {


    /**
     * Each load method overwrites this field. The anonymous listeners inside those methods read
     * the method's own callback parameter, which hides this field, so a later load never redirects
     * the results of an earlier request.
     */
    private AdCallback callback;
    /**
     * Created by init; every load method dereferences it, so calling a load method before init
     * throws a NullPointerException.
     */
    private static TTAdNative adNative;
    /**
     * Set by init. It is cast to Activity to show videos and interstitials and to attach the
     * dislike dialog, so it must be an Activity for those paths to work.
     */
    private static Context appContext;
    /**
     * Holds the most recently loaded feed, interstitial or banner ad. Each of those loads calls
     * destroy() on the previous ad before storing the first ad of the new response here.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Shared by the download listeners of all ad types, so the "downloading" message is logged
     * only once across them. Only the full-screen and reward video listeners clear it, in onIdle.
     */
    private boolean downloading = false;
    /**
     * Timestamp in milliseconds taken just before render(). The render callbacks subtract it from
     * the current time to log how long rendering took, e.g. 1500 then 1820 gives 320 ms.
     */
    private long loadStartTime = 0;


    /**
     * Private so that the holder below is the only place an instance is created.
     */
    private TtAdLoader() {
    }

    /**
     * The holder idiom: INSTANCE is built on first access to this class, and the JVM's class
     * initialisation makes that creation happen exactly once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final TtAdLoader INSTANCE = new TtAdLoader();
    }

    /**
     * Every call replaces the static context and creates a new TTAdNative from it, yet returns the
     * same instance. Calling init again therefore rebinds all later loads to the new context.
     * Permissions are requested before the loader is created.
     */
    public static TtAdLoader init(Context context) {
        appContext = context;
        AdSdkInitializer.getAdManager().requestPermissionIfNecessary(context);
        adNative = AdSdkInitializer.getAdManager().createAdNative(context);
        return TtAdLoader.SingletonHolder.INSTANCE;
    }


    /**
     * Loads a splash ad and, once it arrives, puts its view into the container. timeOut goes to
     * the SDK as its load timeout, and both SDK errors and timeouts reach callback.onError.
     */
    public void loadSplashAd(Context context, boolean isExpressAd, String codeId, final int timeOut,
                             final FrameLayout container, AdCallback callback) {
        this.callback = callback;
        AdSlot adSlot;
        // The express slot asks for a view the size of the screen. The height helper takes an
        // Activity, so on this path context must be an Activity.
        if (isExpressAd) {
            float width = ScreenUtil.getScreenWidth(context);
            float height = ScreenUtil.getScreenHeight((Activity) context);
            // The image size of 1080 by 1920 is requested on both paths; only the express slot
            // also sets an express view size.
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    //模板广告需要设置期望个性化模板广告的大小
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(width, height)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        // The listener below runs on the main thread, as its annotations state, so it can touch
        // the container directly.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                LogConfig.log(String.valueOf(message));
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            @MainThread
            public void onTimeout() {
                // A timeout is reported through onError with code -1, so callers handle a single
                // failure path whatever the cause.
                LogConfig.log("开屏广告加载超时");
                if (callback != null) {
                    callback.onError(-1, "开屏广告加载超时");
                }
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                LogConfig.log("开屏广告请求成功");
                // Success is reported as soon as the load callback fires, before the ad is checked
                // and before its view is added.
                if (callback != null) {
                    callback.onSuccess();
                }
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Clearing the container first ensures that only this splash view is shown in it.
                if (view != null && container != null) {
                    container.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    container.addView(view);
                }
                //设置广告交互监听回调
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogConfig.log("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogConfig.log("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        LogConfig.log("开屏广告跳过");
                        // When the user skips, all views are removed from the container, which
                        // closes the splash.
                        container.removeAllViews();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogConfig.log("开屏广告倒计时结束");
                        // Same removal when the countdown ends, so the container is emptied in
                        // either ending case.
                        container.removeAllViews();
                    }
                });

                // The download listener is attached only to ads whose interaction type is
                // download; other ads get none.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag, unlike the shared downloading field, so each splash
                        // ad logs its first progress event once.
                        boolean started = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!started) {
                                started = true;
                                LogConfig.log("");
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogConfig.log("");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogConfig.log("");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogConfig.log("");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogConfig.log("");
                        }
                    });
                }
            }
        }, timeOut);
    }


    /**
     * 加载全屏视频广告
     */
    public void loadFullScreenVideoAd(boolean isExpressAd, String codeId, int orientation, AdCallback callback) {
        this.callback = callback;
        AdSlot adSlot;
        // The express slot asks for a 500 by 500 view; both slots request the given orientation.
        if (isExpressAd) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)  //期望视频的播放方向
                    .build();

        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)  //期望视频的播放方向
                    .build();
        }
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogConfig.log("onError: " + code + ", " + message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                LogConfig.log("onFullScreenVideoAdLoad");
                // getAdTypeName turns the SDK's numeric video type into a label for this log line.
                LogConfig.log("FullVideoAd loaded  广告类型：" + getAdTypeName(ad.getFullVideoAdType()));
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogConfig.log("FullVideoAd show");
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        LogConfig.log("FullVideoAd bar click");
                    }
                    @Override
                    public void onAdClose() {
                        // For videos, success means the ad was closed, not that it loaded as for
                        // splash and express ads. Errors before loading still go to onError.
                        LogConfig.log("FullVideoAd close");
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                    @Override
                    public void onVideoComplete() {
                        LogConfig.log("FullVideoAd complete");
                    }
                    @Override
                    public void onSkippedVideo() {
                        LogConfig.log("FullVideoAd skipped");
                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Clears the shared flag so the next active download logs its message
                        // again.
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        // The first progress event after idle logs the message; later events only
                        // write the raw byte counts.
                        if (!downloading) {
                            downloading = true;
                            LogConfig.log("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogConfig.log("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogConfig.log("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogConfig.log("下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogConfig.log("onInstalled==,fileName=" + fileName + ",appName=" + appName);
                        LogConfig.log("安装完成，点击下载区域打开");
                    }
                });
                // Shown straight after load with the game-gift scene constant, without waiting for
                // onFullScreenVideoCached. This needs appContext to be an Activity.
                ad.showFullScreenVideoAd((Activity) appContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

            @Override
            public void onFullScreenVideoCached() {
                // Only logs; showing does not depend on this event.
                Log.e("TAG", "onFullScreenVideoCached");
                LogConfig.log("FullVideoAd video cached");
            }
        });
    }

    /**
     * Loads a reward video for userId, with the reward name and amount set on the slot and a fixed
     * media-extra string, and shows it immediately after load.
     */
    public void loadRewardVideoAd(boolean isExpressAd, String codeId, int orientation, String rewardName, int rewardAmount, String userId, AdCallback callback) {
        this.callback = callback;
        AdSlot adSlot;
        // The express slot adds a 500 by 500 view size; otherwise the two slots are the same.
        if (isExpressAd) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName(rewardName) // 奖励的名称
                    .setRewardAmount(rewardAmount)  //奖励的数量
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID(userId)//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(orientation) //期望视频的播放方向
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName(rewardName) // 奖励的名称
                    .setRewardAmount(rewardAmount)  //奖励的数量
                    .setUserID(userId)//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(orientation) //期望视频的播放方向
                    .build();
        }
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogConfig.log("onError: " + code + ", " + message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onRewardVideoCached() {
                LogConfig.log("onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                LogConfig.log("onRewardVideoAdLoad");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogConfig.log("rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogConfig.log("rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // onSuccess fires on close, whether or not onRewardVerify ran, so the
                        // callback is not told if the reward was verified.
                        LogConfig.log("rewardVideoAd close");
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogConfig.log("rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        LogConfig.log("rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LogConfig.log("verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogConfig.log("rewardVideoAd has onSkippedVideo");
                    }
                });
                // The video is shown with a custom scene tag before the download listener is
                // attached on the next line.
                ad.showRewardVideoAd((Activity) appContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        // Reads the same shared flag as the full-screen listener, so a download
                        // already flagged there is not announced again here.
                        if (!downloading) {
                            downloading = true;
                            LogConfig.log("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogConfig.log("", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogConfig.log("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogConfig.log("", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogConfig.log("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogConfig.log("", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogConfig.log("下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogConfig.log("", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                        LogConfig.log("安装完成，点击下载区域打开");
                    }
                });
            }
        });

    }


    /**
     * Loads a feed ad of the given size into container at offset x, y and elevation z. The
     * container is emptied when the request is made, not when the ad renders.
     */
    public void loadNativeExpressAd(String codeId, int width, int height, final FrameLayout container, final int x, final int y, final int z, AdCallback callback) {
        container.removeAllViews();
        this.callback = callback;
        // Up to three ads are requested, but only the first of the response is used.
        AdSlot codeSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size
                .build();

        //请求广告，对请求回调的广告作渲染处理
        adNative.loadNativeExpressAd(codeSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogConfig.log("load error : " + code + ", " + message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // For a null or empty list the method returns without calling either onSuccess or
                // onError, so the caller hears nothing.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // Success is reported when the ad data arrives, before rendering; a later render
                // failure is only logged.
                if (callback != null) {
                    callback.onSuccess();
                }

                // Releases the ad from any earlier feed, interstitial or banner load before the
                // field is overwritten.
                destroy();
                expressAd = ads.get(0);
                // The listeners must be bound before render() so that onRenderSuccess can add the
                // view to the container.
                bindExpressAd(expressAd, container, x, y, z);
                // Set immediately before render so that the render callbacks measure only the time
                // spent rendering.
                loadStartTime = System.currentTimeMillis();
                expressAd.render();
            }
        });
    }

    /**
     * Loads one interstitial ad of the given size; it is shown from onRenderSuccess, not from this
     * method.
     */
    public void loadInteractionExpressAd(String codeId, int width, int height, AdCallback callback) {
        this.callback = callback;
        AdSlot codeSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size
                .build();

        //请求广告，对请求回调的广告作渲染处理
        adNative.loadInteractionExpressAd(codeSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogConfig.log("load error : " + code + ", " + message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Same empty-response rule as the feed path: neither callback method is called.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess();
                }

                // The previous express ad is destroyed and replaced, the same as in the feed and
                // banner loads.
                destroy();
                expressAd = ads.get(0);
                bindInteractionAd(expressAd);
                loadStartTime = System.currentTimeMillis();
                expressAd.render();
            }
        });
    }


    /**
     * Loads one banner of the given size and places it in container at x, y, z. Unlike the feed
     * path, the container is not emptied first.
     */
    public void loadBannerExpressAd(String codeId, int width, int height, final FrameLayout container, final int x, final int y, final int z, AdCallback callback) {
        this.callback = callback;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogConfig.log("load error : " + code + ", " + message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }

                if (callback != null) {
                    callback.onSuccess();
                }

                destroy();
                expressAd = ads.get(0);
                // Sets the banner's carousel interval: 30 * 1000 = 30000 ms, that is 30 seconds.
                expressAd.setSlideIntervalTime(30 * 1000);
                bindExpressAd(expressAd, container, x, y, z);
                loadStartTime = System.currentTimeMillis();
                expressAd.render();
            }
        });

    }

    /**
     * 绑定插屏广告
     *
     * @param ad
     */
    private void bindInteractionAd(TTNativeExpressAd ad) {
        // Showing waits for a successful render; a render failure logs the elapsed time, message
        // and code but does not reach the caller.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                LogConfig.log("");
            }

            @Override
            public void onAdClicked(View view, int type) {
                LogConfig.log("");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogConfig.log("");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogConfig.log("render fail:" + (System.currentTimeMillis() - loadStartTime));
                LogConfig.log(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - loadStartTime));
                LogConfig.log("");
                // Shows the held ad as a popup over appContext, which must be an Activity.
                expressAd.showInteractionExpressAd((Activity) appContext);
            }
        });
        // Ads that do not trigger a download skip the download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogConfig.log("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // This listener's onIdle does not clear the shared flag, so after one download is
                // announced, later ones stay quiet until a video listener's onIdle clears it.
                if (!downloading) {
                    downloading = true;
                    LogConfig.log("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogConfig.log("");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogConfig.log("下载失败，点击重新下载续");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogConfig.log("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogConfig.log("");
            }
        });

    }

    /**
     * 绑定信息流和banner广告
     *
     * @param ad
     */
    private void bindExpressAd(TTNativeExpressAd ad, final FrameLayout container, final int x, final int y, int z) {
        // The rendered view is added only in onRenderSuccess, positioned by the offsets the caller
        // passed.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                LogConfig.log("");
            }

            @Override
            public void onAdClicked(View view, int type) {
                LogConfig.log("");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogConfig.log("");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - loadStartTime));
                LogConfig.log("render fail:" + (System.currentTimeMillis() - loadStartTime));
                LogConfig.log(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - loadStartTime));
                LogConfig.log("");
                // The offsets are applied to the view before it is added, so it appears at x, y
                // inside the container. setZ raises its elevation so that it draws above views
                // that have a lower Z.
                view.setY(y);
                view.setX(x);
                view.setZ(z);
                // The view is added without clearing the container; only the feed load empties it,
                // at request time.
                container.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false, container);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Reached only for download-type ads.
        bindDownloadListener(ad);
    }

    /**
     * Logs download progress for feed and banner ads. Its first active event sets the shared
     * downloading flag.
     */
    private void bindDownloadListener(TTNativeExpressAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogConfig.log("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloading) {
                    downloading = true;
                    LogConfig.log("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogConfig.log("");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogConfig.log("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogConfig.log("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogConfig.log("");
            }
        });

    }

    /**
     * Releases the held express ad if one was loaded, and does nothing before the first express
     * load. The field keeps its reference after this call.
     */
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }


    /**
     * Uses the SDK's default dislike dialog, attached to appContext cast to Activity.
     */
    private void bindDislike(final TTNativeExpressAd ad, boolean customStyle, final FrameLayout container) {
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) appContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                container.removeView(ad.getExpressAdView());
            }

            @Override
            public void onCancel() {
                ToastUtil.show(appContext, "");
            }
        });
    }

    /**
     * Returns a label for logging: type 2 gets a descriptive prefix, and every other value,
     * including 0 and 1, becomes just its number, e.g. 5 gives "5".
     */
    private String getAdTypeName(int adType) {
        String name;
        switch (adType) {
            case 0:
                name = "" + adType;
                break;
            case 1:
                name = "" + adType;
                break;
            case 2:
                name = "纯Playable，type=" + adType;
                break;
            default:
                name = "" + adType;
        }
        return name;
    }


}
