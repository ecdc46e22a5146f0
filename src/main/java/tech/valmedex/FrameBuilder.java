package tech.valmedex;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-state frames for the ACCS channel: a small JSON control message naming the host and the state.
 */
final class FrameBuilder {
    static byte[] buildForegroundFrame(String host) {
        return build(host, "foreground");
    }

    static byte[] buildBackgroundFrame(String host) {
        return build(host, "background");
    }

    /**
     * Example: host "a" in foreground gives {"host":"a","state":"foreground"} as UTF-8 bytes.
     * Neither checked exception is expected here, so both are rethrown unchecked.
     */
    private static byte[] build(String host, String state) {
        try {
            return new JSONObject().put("host", host).put("state", state).toString().getBytes("UTF-8");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private FrameBuilder() {}
}
