/*
 * Stand-in for the Getui push SDK's GTIntentService (the push service is not rebuilt here).
 * A start intent with the extra "clientid" is handed to onReceiveClientId, one with "title" to
 * onNotificationMessageArrived as an arrived notification.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only onReceiveClientId and onNotificationMessageArrived are ever called by this stub,
        // both from onStartCommand.
        if (intent != null && intent.hasExtra("clientid")) {
            onReceiveClientId(this, intent.getStringExtra("clientid"));
        }
        if (intent != null && intent.hasExtra("title")) {
            onNotificationMessageArrived(this, new GTNotificationMessage(intent.getStringExtra("title")));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
