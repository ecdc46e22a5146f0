package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

public final class PackageChecker {
    public static boolean isInstalled(Context context, String packageName) {
        // Null or empty names, and a version code of -1, count as not installed.
        return !TextUtils.isEmpty(packageName) && DeviceInfo.getVersionCodeOf(context, packageName) != -1;
    }
}
