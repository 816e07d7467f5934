/*
 * Singleton that owns the one IWXAPI and a single slot for the listener of the latest request.
 * Shares enter through share or shareToMoments, which differ only in scene. The private send picks
 * a media object by share type, wraps it in a SendMessageToWX.Req, and ends in sendReq. sendReq
 * stores the listener before sending, so each new request replaces the previous request's
 * listener. Errors reach that stored listener through notifyError.
 */
package com.adsdk.core.wechat;

import android.graphics.BitmapFactory;

import com.adsdk.core.AppContextHolder;
import com.adsdk.core.SdkSettings;
import com.adsdk.core.share.WxShareRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Sends requests to WeChat through one IWXAPI and keeps the listener of the pending request.
 */
public class WxShareSender {
    private static final WxShareSender INSTANCE = new WxShareSender();

    /**
     * Created lazily on first use and then kept for the life of the process.
     */
    private IWXAPI api;
    /**
     * One slot shared by login and share requests; only the most recent request's listener can be
     * told of an answer.
     */
    private WxShareListener listener;

    public static WxShareSender getInstance() {
        return INSTANCE;
    }

    /**
     * SdkSettings.appId must already be set when this is first called, because the id is read only
     * once. Later changes to appId do not reach the API that already exists.
     */
    public IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppContextHolder.getAppContext(), SdkSettings.appId, false);
            api.registerApp(SdkSettings.appId);
        }
        return api;
    }

    public WxShareListener getListener() {
        return listener;
    }

    // 分享到微信对话
    public void share(WxShareRequest request, WxShareListener listener) {
        send(request, SendMessageToWX.Req.WXSceneSession, listener);
    }

    // 分享到朋友圈
    public void shareToMoments(WxShareRequest request, WxShareListener listener) {
        send(request, SendMessageToWX.Req.WXSceneTimeline, listener);
    }

    /**
     * Sends a login or other request; its answer goes to listener.
     */
    public void sendReq(BaseReq req, WxShareListener listener) {
        // The listener is stored before the request goes out, so it is in place when the answer
        // comes back.
        this.listener = listener;
        getApi().sendReq(req);
    }

    /**
     * Does nothing if no listener is stored, for example after a share sent with a null listener.
     */
    public void notifyError(int errCode) {
        if (listener != null) {
            listener.onFail(errCode);
        }
    }

    /**
     * Type 0 sends synchronously as a web page and type 1 sends from a new thread. Every other
     * value, not only 2, falls to the bitmap branch.
     */
    private void send(final WxShareRequest request, final int scene, final WxShareListener listener) {
        switch (request.getShareType()) {
            case 0:
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = request.getLink();
                send(new WXMediaMessage(webpage), request, scene, listener);
                break;
            case 1:
                // The image is fetched off the main thread, then sent as a bitmap.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The download and the sendReq that follows both run on this worker
                        // thread, so the listener slot is also written from it.
                        try (InputStream in = new URL(request.getImageUrl()).openStream()) {
                            WXMediaMessage msg = new WXMediaMessage(new WXImageObject(BitmapFactory.decodeStream(in)));
                            send(msg, request, scene, listener);
                        } catch (Exception e) {
                            // Any failure here, whether a bad URL, a network error or a failed
                            // read, is reported to the listener as -1, and nothing is sent.
                            listener.onFail(-1);
                        }
                    }
                }).start();
                break;
            default:
                send(new WXMediaMessage(new WXImageObject(request.getBitmap())), request, scene, listener);
                break;
        }
    }

    /**
     * Every share is stamped with the request title and a transaction of "share" followed by the
     * current time in milliseconds.
     */
    private void send(WXMediaMessage msg, WxShareRequest request, int scene, WxShareListener listener) {
        msg.title = request.getTitle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        sendReq(req, listener);
    }
}
