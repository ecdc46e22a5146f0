package tech.valmedex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Installs an app through the app market: opens the market page when a store on the device can
 * take it.
 */
public final class AppInstallChecker {
    public static boolean canInstall(Context context, String marketUrl, String packageName) {
        if (TextUtils.isEmpty(marketUrl)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting an intent no activity can handle throws, so a missing handler answers false
        // before trying; NEW_TASK lets a non-activity context start it.
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            DebugLog.error("AppInstallChecker", e);
            return false;
        }
    }
}
