/*
 * Creates Logger2 instances that write to the Android log, with level switches kept in static
 * fields and run-time overrides read from flag files. Each getLogger call builds an anonymous
 * Logger2 with its own flag. Each level check passes if its static switch is on or if any of three
 * LogFlags finds its file on external storage: the shared prefix flag, the shared fallback flag,
 * or the logger's own full-tag flag. Each flag caches its first answer.
 */
package tech.valmedex;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class LoggerFactory2 {
    public static final String tagPrefix = StringConstants.bo;
    public static final String fallbackTag = StringConstants.bp;

    private static final LogFlag prefixFlag = new LogFlag(LoggerFactory2.tagPrefix);
    private static final LogFlag fallbackFlag = new LogFlag(LoggerFactory2.fallbackTag);

    /**
     * Debug and verbose start off, while info and warn start on.
     */
    static boolean debugEnabled = false;
    static boolean verboseEnabled = false;
    static boolean infoEnabled = true;
    static boolean warnEnabled = true;

    static boolean traceEnabled = true;

    public static boolean getDebugEnabled() { return debugEnabled; }
    public static boolean getVerboseEnabled() { return verboseEnabled; }
    public static void setVerboseEnabled(boolean enabled) { verboseEnabled = enabled; }
    public static boolean getInfoEnabled() { return infoEnabled; }
    public static boolean getWarnEnabled() { return warnEnabled; }

    public static Logger2 getLogger(final String tag_) {
        final String tag = tag_ == null || tag_.isEmpty() ? fallbackFlag.name : tag_;
        // Example: the tag "SafeCanvas" gives fallbackFlag.name + ".SafeCanvas", while a null or
        // "" tag gives the fallback name alone.
        final String fullTag = tag_ == null || tag_.isEmpty() ? fallbackFlag.name : fallbackFlag.name + "." + tag_;
        return new Logger2() {
            // a flag for each tag; the prefix and fallback tag flags enable logging as well
            private final LogFlag flag = new LogFlag(fullTag);

            // If any of the three flag files exists, every level is on for this logger, whatever
            // the static switches say.
            private boolean isAnyEnabled() {
                return prefixFlag.isFileSet() || fallbackFlag.isFileSet() || flag.isFileSet();
            }

            @Override
            public boolean isDebugEnabled() { return LoggerFactory2.getDebugEnabled() || isAnyEnabled();}

            @Override
            public void debug(String s) {
                if(!isDebugEnabled()) return;
                android.util.Log.d(fullTag, s);
            }

            @Override
            public boolean isVerboseEnabled() {
                return LoggerFactory2.getVerboseEnabled() || isAnyEnabled();
            }

            @Override
            public void verbose(String s) {
                if(!isVerboseEnabled()) return;
                // Verbose output is written at Android debug priority, the same as debug().
                Log.d(fullTag, s);
            }

            public boolean isInfoEnabled() { return LoggerFactory2.getInfoEnabled() || isAnyEnabled(); }

            @Override
            public void info(String s) {
                if(!isInfoEnabled()) return;
                Log.i(fullTag, s);
            }

            public boolean isWarnEnabled() { return LoggerFactory2.getWarnEnabled() || isAnyEnabled(); }

            @Override
            public void warn(String s) {
                if(!isWarnEnabled()) return;
                Log.w(fullTag, s);
            }

            @Override
            public void warnError(String s, Throwable e) {
                if(!isWarnEnabled()) return;
                Log.w(fullTag, s, e);
            }
        };
    }

    public static Logger2 getLoggerForClass(Class<?> clazz) { return getLogger(clazz.getSimpleName()); }

    /**
     * A debug log flag, set when a matching file exists on external storage.
     *
     * This allows enabling debugging logging at run-time.
     */
    static class LogFlag {
        final String name;
        /**
         * Null means the file has not been checked yet. After the first isFileSet the answer is
         * kept for the life of this flag, so creating or deleting the file later goes unseen. The
         * static prefix and fallback flags therefore keep their first answer for the whole
         * process.
         */
        Boolean cachedValue;

        public LogFlag(String name) { this.name = name; }

        public boolean isFileSet() {
            if(cachedValue == null)
                cachedValue = fileExists(StringConstants.bm + name + StringConstants.bn);
            return cachedValue != null ? cachedValue.booleanValue() : false;
        }

        /**
         * The path is resolved against the external storage root, and any exception counts as the
         * file being absent.
         */
        private static boolean fileExists(String path) {
            try {
                return new File(Environment.getExternalStorageDirectory(), path).exists();
            } catch(Exception e) {
                return false;
            }
        }
    }
}
