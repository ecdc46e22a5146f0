package tech.valmedex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Switches the app sets in its manifest as boolean meta-data, e.g. {@code <meta-data android:name="debug"
 * android:value="true"/>}.
 */
public final class FlagUtils {
    private FlagUtils() {
    }

    /**
     * Returns false when there is no meta-data or the key is absent. Bundle.getBoolean also gives
     * false for a value that is not a boolean.
     */
    public static boolean hasFlag(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean(name);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
