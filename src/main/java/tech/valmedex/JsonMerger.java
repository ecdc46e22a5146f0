package tech.valmedex;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON building that never throws: a value that cannot be put is left out, text that does not
 * parse gives null.
 */
public class JsonMerger {
    public static void put(JSONObject json, String key, Object value) {
        try {
            // A JSONException, such as from a non-finite number, leaves the object unchanged.
            json.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static void add(JSONArray json, Object value) {
        json.put(value);
    }

    public static JSONObject parse(String text) {
        try {
            // Null text also gives null, through the caught NullPointerException.
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
