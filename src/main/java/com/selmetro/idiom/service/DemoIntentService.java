/*
 * Receives callbacks from the Getui push SDK. Only two of them do anything: the client id and the
 * title of an arrived notification are written to the log, and nothing is stored or forwarded.
 */
package com.selmetro.idiom.service;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 接收个推消息回调的服务: onReceiveClientId 接收 cid, onNotificationMessageArrived 通知到达时记录标题
 **/

public class DemoIntentService extends GTIntentService {

    /**
     * Kept public with no arguments so the platform can create the service itself.
     */
    public DemoIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

    }
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged, at error level under the GTIntentService tag.
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Only arrival is logged; clicks on the same notification go to the empty handler below.
        Log.d("GT-PUSH","推送成功 msg = "+msg.getTitle());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }

}
