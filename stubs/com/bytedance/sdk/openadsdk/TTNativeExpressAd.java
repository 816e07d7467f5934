/*
 * Stand-in for the ad service SDK's express ad (the ad service is not rebuilt here). render hands
 * its placeholder view to onRenderSuccess; a click on the view picks the first dislike reason; an
 * interaction ad shows in a dialog; destroy takes the view off the screen.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private AdInteractionListener listener;

    TTNativeExpressAd(View view, float width, float height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public View getExpressAdView() {
        return view;
    }

    // A landing page ad, not a download.
    public int getInteractionType() {
        return 3;
    }

    /**
     * Only logs; the placeholder view never changes, where the real SDK uses this as the carousel
     * interval.
     */
    public void setSlideIntervalTime(int intervalTime) {
        Log.d("TTNativeExpressAd", "slide interval " + intervalTime);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setDislikeCallback(Activity activity, final TTAdDislike.DislikeInteractionCallback callback) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSelected(0, "不感兴趣");
            }
        });
    }

    /**
     * onRenderSuccess runs before render returns, with the slot's express size in dp, unlike the
     * real SDK, which renders asynchronously.
     */
    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(view, width, height);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdDismiss();
            }
        });
        dialog.show();
        listener.onAdShow(view, 3);
    }

    public void destroy() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
