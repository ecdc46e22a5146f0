/*
 * Date helpers. Three static formats render UTC day, hour and minute keys, currentTimestamp prints
 * the current time to the second with its zone offset, and startOfDay truncates a millisecond
 * timestamp to local midnight.
 */
package tech.valmedex;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    static { dayFormat.setTimeZone(TimeZone.getTimeZone("UTC")); }

    static final SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
    static { hourFormat.setTimeZone(TimeZone.getTimeZone("UTC")); }

    static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    static { minuteFormat.setTimeZone(TimeZone.getTimeZone("UTC")); }

    /**
     * No time zone is set on this format, so it uses the default zone, and Z appends that zone's
     * numeric offset, such as +0100.
     */
    static final SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);

    public static String currentTimestamp() {
        Date now = new Date(System.currentTimeMillis());
        return secondFormat.format(now);
    }

    /**
     * Get the start of the day (midnight) for the given timestamp, in the default time zone
     */
    public static long startOfDay(long timestamp) {
        // Calendar.getInstance uses the default zone, so the result depends on the device. In
        // UTC+2, 10:30 local becomes 00:00 local, which is 22:00 UTC on the previous day.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
