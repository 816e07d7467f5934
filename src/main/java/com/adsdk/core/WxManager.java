/*
 * Sends WeChat login and text-share requests through the shared WxShareSender singleton. Both
 * requests go through the sender's one listener slot, so each sendReq replaces whatever listener
 * an earlier, unanswered request left there. Login wraps the caller's WxLoginCallback in a
 * listener that drops the answer's details. Text share passes a null listener, so nothing hears
 * its answer, and a login still waiting for an answer loses its callback.
 */
package com.adsdk.core;

import android.content.Context;

import com.adsdk.core.callback.WxLoginCallback;
import com.adsdk.core.wechat.WxShareListener;
import com.adsdk.core.wechat.WxShareSender;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

/**
 * WeChat login and text share. Requests go out through WxShareSender's IWXAPI, which is made on
 * AppContextHolder's context.
 */
public class WxManager {
    private static final WxManager INSTANCE = new WxManager();

    /**
     * The context is ignored; every call returns the same instance.
     */
    public static WxManager getInstance(Context context) {
        return INSTANCE;
    }

    // 微信登录: WXEntryActivity hands the answer to the callback.
    public void login(final WxLoginCallback callback) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login" + System.currentTimeMillis();
        // The adapter throws away the success object and the error code, so callers learn only
        // success or failure. The callback must be non-null, because it is dereferenced as soon as
        // an answer arrives.
        WxShareSender.getInstance().sendReq(req, new WxShareListener() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess();
            }

            @Override
            public void onFail(int errCode) {
                callback.onFail();
            }
        });
    }

    // 分享文本到微信对话
    public void shareText(String text) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        // The text is also copied into the description, so the message carries it in both fields.
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "text" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The null listener clears the slot, so a later notifyError does nothing for this share.
        WxShareSender.getInstance().sendReq(req, null);
    }
}
