package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the house-ad SDK's event records (event code, extra text, duration, the app and the ad)
 * and encodes them for the event server: gzip, then AES when the settings hold "event_key" and
 * "event_iv" (16 characters each).
 */
public final class EventBuilder {

    public static JSONObject build(Context context, int type, String extra, long duration, AdRequest2 ad) {
        JSONObject json = build(context, type, extra, ad);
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
                put(json, entry.getKey(), entry.getValue());
            }
        }
        return json;
    }

    public static byte[] encode(Context context, JSONObject json) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(json.toString().getBytes(Charset.forName("UTF-8")));
            }
            String key = ConfigReader.getInstance().get(context, "event_key");
            String iv = ConfigReader.getInstance().get(context, "event_iv");
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
                return bytes.toByteArray();
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "AES"),
                    new IvParameterSpec(iv.getBytes(Charset.forName("UTF-8"))));
            return cipher.doFinal(bytes.toByteArray());
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject base(Context context, AdRequest2 ad) {
        JSONObject json = new JSONObject();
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
            json.putOpt(key, value);
        } catch (JSONException e) {
            DebugLog.error("EventBuilder", e);
        }
    }
}
