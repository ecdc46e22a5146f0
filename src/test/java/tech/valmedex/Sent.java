package tech.valmedex;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/** What the app sent out: to Unity (the player stand-in's record) and to analytics (the sender's log). */
public class Sent {

    /** The payload of the last message sent to this Unity object and method; null if none. */
    public static JSONObject toUnity(String object, String method) throws Exception {
        // For a message "Obj.m({"a":1})" the payload is the text between "Obj.m(" and the last
        // character: {"a":1}.
        String prefix = object + "." + method + "(";
        String last = null;
        synchronized (UnityPlayer.messages) {
            for (String message : UnityPlayer.messages) {
                // Later matches overwrite earlier ones, so the most recent message wins.
                if (message.startsWith(prefix)) {
                    last = message.substring(prefix.length(), message.length() - 1);
                }
            }
        }
        return last == null ? null : new JSONObject(last);
    }

    public static boolean toAnalytics(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The space after the event name keeps "x" from matching a logged "x_more".
            if (item.msg != null && item.msg.startsWith("send: " + event + " ")) {
                return true;
            }
        }
        return false;
    }
}
