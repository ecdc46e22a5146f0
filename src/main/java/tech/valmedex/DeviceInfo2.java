package tech.valmedex;

import android.content.Context;

/**
 * When the last full-screen ad was shown, as AdEventLogger stores it for any ad type.
 */
public final class DeviceInfo2 {
    private DeviceInfo2() {
    }

    public static long getLastShownTime(Context context) {
        // Gives 0 when no full-screen ad was ever recorded. The key is the per-type key format
        // filled with the all-types value.
        return context.getSharedPreferences(AdConstants.SYNC_ADMOB_PREFERENCES, Context.MODE_PRIVATE)
                .getLong(String.format(AdConstants.KEY_ADMOB_AD_TYPE, AdConstants.AD_TYPE_ALL), 0);
    }

    /** The label of an installed app, or its package name when it has none or is not installed. */
    public static String getAppName(Context context, String packageName) {
        android.content.pm.PackageManager pm = context.getPackageManager();
        try {
            // Flags 0: no extra package data is needed just for the label.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
