package tech.valmedex;

import android.content.Context;
import android.content.SharedPreferences;

import com.taurusx.ads.core.api.TaurusXAds;

import java.util.concurrent.TimeUnit;

/**
 * Counts each line item's impressions per day and the time of its last one, in preferences, so a
 * line item over its daily cap, or still inside its pace after an impression, is not requested.
 */
public class ImpressionLimiter {
    private static final ImpressionLimiter instance = new ImpressionLimiter();

    public static ImpressionLimiter getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Reads through TaurusXAds' context, so TaurusXAds must be set up before any call.
        return TaurusXAds.getDefault().getContext().getSharedPreferences("taurusx_impressions", Context.MODE_PRIVATE);
    }

    private static long today() {
        // Days since the epoch in UTC, so daily counts reset at UTC midnight, not local midnight.
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
    }

    private int countToday(LineItem lineItem) {
        SharedPreferences prefs = prefs();
        // A stored day other than today means the count is from an earlier day, so it reads as 0.
        return prefs.getLong("day_" + lineItem.getId(), -1) == today() ? prefs.getInt("count_" + lineItem.getId(), 0) : 0;
    }

    public boolean isOverImpCap(LineItem lineItem) {
        // A cap of 0 or below means there is no cap.
        return lineItem.getImpCap() > 0 && countToday(lineItem) >= lineItem.getImpCap();
    }

    public boolean isInImpPace(LineItem lineItem) {
        long last = prefs().getLong("last_" + lineItem.getId(), 0);
        // A last time of 0 means no impression yet. Example: a pace of 60 blocks for 60 s after
        // each impression.
        return lineItem.getImpPace() > 0 && last > 0
                && System.currentTimeMillis() - last < TimeUnit.SECONDS.toMillis(lineItem.getImpPace());
    }

    public void recordImpression(LineItem lineItem) {
        // The count is read before the edit, so the first impression on a new day stores 1.
        prefs().edit()
                .putLong("day_" + lineItem.getId(), today())
                .putInt("count_" + lineItem.getId(), countToday(lineItem) + 1)
                .putLong("last_" + lineItem.getId(), System.currentTimeMillis())
                .apply();
    }
}
