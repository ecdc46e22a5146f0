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
}
