/*
 * Abstract receiver of WeChat answers. onResult boxes the int type and passes it on to onSuccess
 * as an Object.
 */
package com.adsdk.core.wechat;

/**
 * Hears how WeChat answered the pending request.
 */
public abstract class WxShareListener {
    public abstract void onSuccess(Object obj);

    public abstract void onFail(int errCode);

    // WXEntryActivity calls this with the type of a successful answer.
    public void onResult(int type) {
        onSuccess(type);
    }
}
