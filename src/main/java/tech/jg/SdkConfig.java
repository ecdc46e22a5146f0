package tech.jg;

import android.os.Build;

/**
 * The library's version, and the line that describes it in a stats payload.
 */
public final class SdkConfig {
    public static final String VERSION = "1.0.0";

    private SdkConfig() {
    }

    public static String getSdkInfo() {
        // For example "tech.jg/1.0.0 android/33" on API level 33.
        return "tech.jg/" + VERSION + " android/" + Build.VERSION.SDK_INT;
    }
}
