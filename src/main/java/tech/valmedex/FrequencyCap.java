package tech.valmedex;

import android.content.SharedPreferences;

/**
 * A show counter kept in preferences. With a window length above 0 at most max shows fit in one
 * window, which starts at the first show after the previous window ended; with no window, max is a
 * cap over all time.
 */
public class FrequencyCap {
    private final SharedPreferences prefs;
    private final String countKey;
    private final long windowMs;
    private final String timeKey;
    private final int max;
    private final boolean commitNow;

    public FrequencyCap(SharedPreferences prefs, String countKey, long windowMs, String timeKey, int max, boolean commitNow) {
        this.prefs = prefs;
        this.countKey = countKey;
        this.windowMs = windowMs;
        this.timeKey = timeKey;
        this.max = max;
        this.commitNow = commitNow;
    }

    /**
     * A time never recorded reads as 0, so before the first show the window counts as ended.
     */
    private boolean windowEnded(long now) {
        return now - prefs.getLong(timeKey, 0) >= windowMs;
    }

    public boolean hasRemainingTotal(long now) {
        // This limits only when there is no window. Windowed caps are checked by
        // hasRemainingWindow.
        return windowMs > 0 || prefs.getInt(countKey, 0) < max;
    }

    public boolean hasRemainingWindow(long now) {
        // An ended window ignores the old count. Example: with max 3 and a one-hour window, shows
        // at 10:00, 10:10 and 10:20 block until 11:00.
        return windowMs <= 0 || windowEnded(now) || prefs.getInt(countKey, 0) < max;
    }

    public boolean isAvailable() {
        long now = System.currentTimeMillis();
        return hasRemainingTotal(now) && hasRemainingWindow(now);
    }

    public void record() {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        // The first show after a window ends starts a new window at now with a count of 1.
        if (windowMs > 0 && windowEnded(now)) {
            editor.putLong(timeKey, now).putInt(countKey, 1);
        } else {
            editor.putInt(countKey, prefs.getInt(countKey, 0) + 1);
        }
        // commit writes before returning. apply writes in the background.
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
