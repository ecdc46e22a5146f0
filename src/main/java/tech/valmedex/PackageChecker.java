package tech.valmedex;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class PackageChecker {
    public static boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
