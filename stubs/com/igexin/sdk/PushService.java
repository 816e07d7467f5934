/*
 * Stand-in for the Getui push SDK's PushService (the push service is not rebuilt here): a plain
 * service that the app subclasses and declares in its manifest.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
