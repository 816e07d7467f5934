/*
 * Stand-in for the Getui push SDK's PushManager (the push service is not rebuilt here).
 * initialize starts the app's push service; registerPushIntentService starts the app's intent
 * service and hands it this device's client id.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    /**
     * A fresh random value in each process, so it changes on every launch, unlike the real client
     * id, which the push service assigns.
     */
    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends PushService> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        context.startService(new Intent(context, intentService).putExtra("clientid", clientId));
    }
}
