/*
 * Stand-in for the TaurusX SDK's screen helper.
 */
package com.taurusx.ads.core.api.utils;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtil {
    public static boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** dp to px with the context's screen density, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
