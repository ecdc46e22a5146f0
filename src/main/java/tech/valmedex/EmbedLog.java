package tech.valmedex;

import android.util.Log;

/**
 * The embedded analytics SDK's log.
 */
public class EmbedLog {
    private static final String TAG = "EmbedSDK";

    public static void logDebug(String msg) {
        // String.valueOf turns a null message into "null"; the platform log rejects a null
        // message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logVerbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logWarn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logException(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
