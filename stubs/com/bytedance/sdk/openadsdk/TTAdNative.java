/*
 * Stand-in for the ad service SDK's ad loader (the ad service is not rebuilt here). Each load is
 * recorded with android.util.Log under the tag "TTAdNative". A slot with an empty code id is
 * answered with onError, a splash load given no time with onTimeout; otherwise the listener gets
 * its ad at once, whose view is a plain solid placeholder of the slot's size: blue for splash,
 * green for feed, orange for banner, purple for interaction ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_NO_CODE = -1;
    private static final String ERROR_NO_CODE_MSG = "广告位ID为空";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * Every listener call here happens on the calling thread before the load method returns,
     * whereas the real SDK answers later, after a network request; a caller that sets up state
     * only after calling load will find its callbacks already run.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeOut) {
        if (noCode("splash", slot)) {
            listener.onError(ERROR_NO_CODE, ERROR_NO_CODE_MSG);
            return;
        }
        if (timeOut <= 0) {
            listener.onTimeout();
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(placeholder(slot, Color.rgb(33, 150, 243))));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (noCode("fullScreenVideo", slot)) {
            listener.onError(ERROR_NO_CODE, ERROR_NO_CODE_MSG);
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        listener.onFullScreenVideoCached();
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (noCode("rewardVideo", slot)) {
            listener.onError(ERROR_NO_CODE, ERROR_NO_CODE_MSG);
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.rewardName, slot.rewardAmount));
        listener.onRewardVideoCached();
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("nativeExpress", slot, Color.rgb(76, 175, 80), listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("bannerExpress", slot, Color.rgb(255, 152, 0), listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("interactionExpress", slot, Color.rgb(156, 39, 176), listener);
    }

    private void loadExpress(String kind, AdSlot slot, int color, NativeExpressAdListener listener) {
        if (noCode(kind, slot)) {
            listener.onError(ERROR_NO_CODE, ERROR_NO_CODE_MSG);
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<TTNativeExpressAd>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(placeholder(slot, color), slot.expressWidth, slot.expressHeight));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    private boolean noCode(String kind, AdSlot slot) {
        Log.d("TTAdNative", kind + " " + slot);
        return slot.codeId == null || slot.codeId.isEmpty();
    }

    // Express sizes are dp, image sizes px; a slot with neither fills its container.
    private View placeholder(AdSlot slot, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (slot.expressWidth > 0) {
            width = Math.round(slot.expressWidth * density);
            height = Math.round(slot.expressHeight * density);
        } else if (slot.imageWidth > 0) {
            width = slot.imageWidth;
            height = slot.imageHeight;
        }
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        return view;
    }
}
