/*
 * Callback for ad operations, reporting success or a coded error.
 */
package com.adsdk.core.callback;

public interface AdCallback {
    void onSuccess();

    void onError(int code, String message);
}
