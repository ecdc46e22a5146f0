package tech.valmedex;

import android.util.Log;

/**
 * Debug log of the ACCS connection.
 */
final class Logger4 {
    static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void d(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    private Logger4() {}
}
