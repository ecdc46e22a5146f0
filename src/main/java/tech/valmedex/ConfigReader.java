package tech.valmedex;

import android.content.Context;

/**
 * The house-ad SDK's settings (such as "event_url", the event server), kept in the preferences
 * file "nath_ads_config".
 */
public final class ConfigReader {
    private static final ConfigReader INSTANCE = new ConfigReader();

    public static ConfigReader getInstance() {
        return INSTANCE;
    }

    /** Null when the setting is unset or there is no context. */
    public String get(Context context, String key) {
        if (context == null) {
            return null;
        }
        // MODE_PRIVATE limits the file to this app. The file is looked up on every call.
        return context.getSharedPreferences("nath_ads_config", Context.MODE_PRIVATE).getString(key, null);
    }
}
