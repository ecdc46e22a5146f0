package tech.valmedex;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import we.studio.embed.EmbedSDK;

/**
 * The embedded analytics SDK's stored values (first-open flag, timestamps, ad window params), kept in
 * the SDK context's preferences. One key may have held a value of another type before: reads then give
 * the default, and getAll2 gives the text values only.
 */
public class Prefs {
    private static final String NAME = "embed_sdk_prefs";

    private static SharedPreferences prefs() {
        Context context = EmbedSDK.getInstance().getContext();
        // With no SDK context yet, reads give defaults, writes are dropped and getAll2 is empty.
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains2(String key) {
        SharedPreferences sp = prefs();
        return sp != null && sp.contains(key);
    }

    public static Object get(String key, Object def) {
        SharedPreferences sp = prefs();
        // Reads go through getAll, so a value of the wrong type gives the default instead of a
        // ClassCastException from the typed getters.
        Object value = sp == null ? null : sp.getAll().get(key);
        // A null default accepts any type. Example: default 0 (an Integer) with a stored Long
        // gives 0.
        if (value == null || (def != null && !def.getClass().isInstance(value))) {
            return def;
        }
        return value;
    }

    public static void put(String key, Object value) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        // A null value leaves only this removal, which deletes the key.
        SharedPreferences.Editor editor = sp.edit().remove(key);
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value != null) {
            // Any other type is stored as its toString text and reads back as a String.
            editor.putString(key, value.toString());
        }
        // apply() writes to disk in the background; a read right after still sees the new value in
        // memory.
        editor.apply();
    }

    public static Map<String, String> getAll2() {
        Map<String, String> values = new HashMap<>();
        SharedPreferences sp = prefs();
        if (sp != null) {
            for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
                if (entry.getValue() instanceof String) {
                    values.put(entry.getKey(), (String) entry.getValue());
                }
            }
        }
        return values;
    }

    public static void remove2(String key) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }
}
