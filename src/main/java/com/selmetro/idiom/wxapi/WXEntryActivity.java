/*
 * Receives WeChat SDK responses and passes them on: onCreate and onNewIntent hand the intent to
 * the API held by WxShareSender, which calls back onResp. onResp turns the error code into a map
 * for the JavaScript side through DealJsMessage. It tells the sender's listener on success or
 * calls notifyError on failure, then closes the activity.
 */
package com.selmetro.idiom.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.adsdk.core.wechat.WxShareListener;
import com.adsdk.core.wechat.WxShareSender;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.DealJsMessage;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static and refilled from WxShareSender at each response, so it holds whichever listener was
     * set last.
     */
    private static WxShareListener responseCallback = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxShareSender.getInstance().getApi().handleIntent(getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        Map<String, Object> data = new HashMap<String, Object>();
        responseCallback = WxShareSender.getInstance().getListener();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 获取结果成功
                int type = resp.getType();
                if (responseCallback != null) {
                    // The listener only hears of successes, with the request type as its argument.
                    responseCallback.onResult(type);
                }
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    // Login responses carry the authorization code, sent to JavaScript with type
                    // "wxcode".
                    SendAuth.Resp rp = (SendAuth.Resp) resp;
                    data.put("code", rp.code);
                    data.put("type", "wxcode");
                    DealJsMessage.MessageToJs(data);
                }
                if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 授权被拒绝
                data.put("type", -10);
                DealJsMessage.MessageToJs(data);
                WxShareSender.getInstance().notifyError(167);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消
                data.put("type", -1);
                DealJsMessage.MessageToJs(data);
                WxShareSender.getInstance().notifyError(167);
                break;
            default:
                // 失败
                data.put("type", -100);
                DealJsMessage.MessageToJs(data);
                WxShareSender.getInstance().notifyError(167);
                break;
        }

        // Every branch ends here, so the activity closes after one response.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent when the activity is reused.
        setIntent(intent);
        WxShareSender.getInstance().getApi().handleIntent(intent, this);
        finish();
    }
}
