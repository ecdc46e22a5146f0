package tech.valmedex;

import android.util.Log;

/**
 * Debug log of the ACCS connection.
 */
final class AccsLog {
    /**
     * Debug level only; the tag and message go to Log.d as given.
     */
    static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void d(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    private AccsLog() {}
}
