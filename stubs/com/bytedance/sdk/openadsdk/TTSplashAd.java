/*
 * Stand-in for the ad service SDK's splash ad (the ad service is not rebuilt here). A click on its
 * view skips it; otherwise its countdown ends after five seconds.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    /**
     * The five-second countdown starts when the listener is set, not when the view is shown, and
     * onAdShow and onAdClicked are never called, unlike the real SDK.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable timeOver = new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(timeOver);
                listener.onAdSkip();
            }
        });
        handler.postDelayed(timeOver, 5000);
    }

    // A landing page ad, not a download.
    public int getInteractionType() {
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
