package tech.valmedex;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The analytics side's own advertising id, used when the Google client can't give one: made once per
 * install and kept in preferences.
 */
public final class Analytics {
    static final String PREFS = "valmedex_analytics";
    static final String KEY_FALLBACK_AD_ID = "fallback_ad_id";

    /**
     * Synchronized so two first callers can't each make and store a different id; apply updates
     * the in-memory preferences at once, with the disk write following.
     */
    public static synchronized String getFallbackAdvertisingId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_FALLBACK_AD_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_FALLBACK_AD_ID, id).apply();
        }
        return id;
    }

    private Analytics() {}
}
