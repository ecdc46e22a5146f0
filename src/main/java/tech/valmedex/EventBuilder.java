package tech.valmedex;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * Builds the house-ad SDK's event records (event code, extra text, duration, the app and the ad)
 * and encodes them for the event server (gzip).
 */
public final class EventBuilder {

    public static JSONObject build(Context context, int type, String extra, long duration, AdRequest2 ad) {
        JSONObject json = build(context, type, extra, ad);
        // Added after the event code and extra text, on the same object.
        put(json, "duration", duration);
        return json;
    }

    public static JSONObject build(Context context, int type, String extra, AdRequest2 ad) {
        JSONObject json = base(context, ad);
        put(json, "event", type);
        put(json, "extra", extra);
        return json;
    }

    public static JSONObject build(Context context, Map<String, Object> extras, AdRequest2 ad) {
        JSONObject json = base(context, ad);
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                // Put after the base fields, so an extra named like "ts" or "app" overwrites it.
                put(json, entry.getKey(), entry.getValue());
            }
        }
        return json;
    }

    public static byte[] encode(Context context, JSONObject json) {
        try {
            // UTF-8 is always supported. An IOException can only come from compression and is
            // rethrown unchecked.
            return Codec.compress(json.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject base(Context context, AdRequest2 ad) {
        JSONObject json = new JSONObject();
        // The time the record is built, in milliseconds, not when the event happened.
        put(json, "ts", System.currentTimeMillis());
        if (context != null) {
            put(json, "app", context.getPackageName());
        }
        if (ad != null) {
            put(json, "title", ad.title);
            put(json, "action", ad.actionType);
            put(json, "landing", ad.landingUrl);
        }
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            // putOpt skips a null key or value, so missing ad fields and a null extra leave their
            // keys out.
            json.putOpt(key, value);
        } catch (JSONException e) {
            // A value org.json rejects, such as a NaN double, is logged and dropped instead of
            // failing the whole record.
            DebugLog.error("EventBuilder", e);
        }
    }
}
