/*
 * Callback for WeChat login, reporting only success or failure.
 */
package com.adsdk.core.callback;

public interface WxLoginCallback {
    void onSuccess();

    void onFail();
}
