/*
 * Reads a JSON string value, giving null when the object itself is null.
 */
package tech.valmedex;

import org.json.JSONObject;

public class JsonUtils {
    public static String optString(JSONObject json, String key) {
        if (json == null) { return null; }
        return json.optString(key);
    }
}
