package tech.jg;

import android.util.Log;

/**
 * The library's log: lines carry the connection's seq and key/value pairs. Callers ask
 * isLoggable before building a detail line; levels run from 0 (verbose) to 4 (error).
 */
public final class SdkLog {
    private static final int LEVEL = 1;

    private SdkLog() {
    }

    public static boolean isLoggable(int logLevel) {
        // With LEVEL 1, every level but verbose (0) is loggable.
        return logLevel >= LEVEL;
    }

    public static void info(String tag, String msg, Object seq) {
        Log.i(tag, line(msg, seq));
    }

    public static void error(String tag, String msg, Object seq, Object... kv) {
        StringBuilder sb = new StringBuilder(line(msg, seq));
        for (int i = 0; i < kv.length; i++) {
            // Pairs are joined as a space, the key, then the value, so error(t, "m", null,
            // "code=", 5) gives "m code=5". An odd count leaves the last key on its own.
            sb.append(i % 2 == 0 ? " " : "").append(kv[i]);
        }
        Log.e(tag, sb.toString());
    }

    private static String line(String msg, Object seq) {
        // For example seq 3 and "connected" give "[seq:3]connected".
        return seq == null ? msg : "[seq:" + seq + "]" + msg;
    }
}
