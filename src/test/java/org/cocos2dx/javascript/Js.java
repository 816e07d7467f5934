/*
 * Test helper shared by the Robolectric tests. It sends JS JSON the same way the engine does, then
 * reads back the last window.callback script and the logs recorded by ShadowLog. It assumes
 * DealJsMessage posts its work to the main looper.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Test helper: calls DealJsMessage as the engine does, and reads what JS and the logs got back.
 */
public class Js {

    public static void send(String json) {
        DealJsMessage.JsMessage(json);
        // Idling runs the posted work, so the effects are in place when send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The JSON given to window.callback by the last script.
    public static JSONObject lastAnswer() throws Exception {
        List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;
        String script = scripts.get(scripts.size() - 1);
        if (!script.startsWith("window.callback('") || !script.endsWith("');")) {
            throw new AssertionError(script);
        }
        return new JSONObject(script.substring("window.callback('".length(), script.length() - 3));
    }

    /**
     * Throws if nothing was logged under the tag.
     */
    public static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Counts every entry under the tag that contains part, so one message can match only once.
     */
    public static int logs(String tag, String part) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.contains(part) ? 1 : 0;
        }
        return n;
    }
}
