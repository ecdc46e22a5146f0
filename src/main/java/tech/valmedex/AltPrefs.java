package tech.valmedex;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import we.studio.embed.EmbedSDK;

/**
 * The event properties of the embedded analytics SDK: stored apart from {@link Prefs}, and added to
 * every event that {@link EventSender} sends.
 */
public class AltPrefs {
    private static final String NAME = "embed_sdk_event_properties";

    private static SharedPreferences prefs() {
        Context context = EmbedSDK.getInstance().getContext();
        // When the embedded SDK has no context yet, nothing is saved or removed and getAll returns
        // an empty map.
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void savePref(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null && key != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static void removePref(String key) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }

    static Map<String, String> getAll() {
        Map<String, String> values = new HashMap<>();
        SharedPreferences sp = prefs();
        if (sp != null) {
            for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
                // Stored values of any type come back as text through String.valueOf.
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return values;
    }
}
