package tech.valmedex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obtador.ads.NathAds;

/** Opens a URL (web page or app deep link) in whatever app takes it. */
public final class UrlOpener {
    public static void open(Context context, String url) {
        try {
            // NEW_TASK lets a non-activity context start it. A failure, such as no app taking the
            // URL, is logged, not thrown.
            context.startActivity(intent(url));
        } catch (Exception e) {
            DebugLog.error("UrlOpener", e);
        }
    }

    /** True when an app on the device takes the URL. */
    public static boolean canOpen(String url) {
        Context context = NathAds.getContext();
        // A string without a scheme is refused before the package manager is asked.
        if (TextUtils.isEmpty(url) || context == null || Uri.parse(url).getScheme() == null) {
            return false;
        }
        return !context.getPackageManager().queryIntentActivities(intent(url), 0).isEmpty();
    }

    private static Intent intent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
