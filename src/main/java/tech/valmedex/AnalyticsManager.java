package tech.valmedex;

import java.util.HashMap;
import java.util.Map;

import we.studio.embed.EmbedSDK;

/**
 * The app's analytics sink (widget, billing, the Unity bridge's ad events): each event goes to the
 * embedded analytics SDK as a custom event, its values as text.
 */
public class AnalyticsManager {

    /**
     * Null params send the event with no values; a null value is sent as the text "null".
     */
    public static void trackEvent2(String event, Map<String, Object> params) {
        Map<String, String> values = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        EmbedSDK.reportCustomEvent(EmbedSDK.getInstance().getContext(), event, values);
    }
}
