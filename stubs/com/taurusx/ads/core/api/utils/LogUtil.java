/*
 * Stand-in for the TaurusX SDK's log helper: writes to the Android log.
 */
package com.taurusx.ads.core.api.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
