/*
 * Configures the AdColony SDK at most once, and tells whether the SDK classes can be loaded.
 */
package tech.valmedex;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;

public class AdColonyManager {
    private static boolean initialized;

    public static void initialize(Context context, AdConfig3 adConfig) {
        try {
            if (!isAvailable()) {
                return;
            }
            // Skips when the SDK is already configured or no app id is given. The zone id array is
            // sized from getZoneCount, so a zero count passes an empty array.
            if (!initialized && !TextUtils.isEmpty(adConfig.getAdColonyAppId())) {
                String[] zoneIds = new String[adConfig.getZoneCount()];
                if (adConfig.getZoneCount() > 0) {
                    adConfig.getZoneIds().toArray(zoneIds);
                }
                AdColony.configure((Application) context.getApplicationContext(), adConfig.getAdColonyAppId(), zoneIds);
                initialized = true;
            }
        } catch (Exception ex) {
            // Failures are only printed and initialized stays false, so a later call tries again.
            ex.printStackTrace();
        }
    }

    // Fails when the AdColony SDK is not on the classpath
    public static boolean isAvailable() {
        try {
            AdColony.class.getSimpleName();
            return true;
        } catch (Throwable ep) {
            return false;
        }
    }
}
