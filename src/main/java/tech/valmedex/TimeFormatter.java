package tech.valmedex;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a wall-clock time in milliseconds for the logs.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long timeMillis) {
        // Uses a new formatter per call because SimpleDateFormat is not thread-safe. The time
        // shown is in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeMillis));
    }
}
