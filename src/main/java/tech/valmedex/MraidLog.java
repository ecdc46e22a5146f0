package tech.valmedex;

import android.util.Log;

public class MraidLog {
    private static final String LOG_TAG = "MRAID";

    /**
     * Lower values are more verbose; a message logs when the current level is at or below its
     * level, so none(6) silences everything.
     */
    public enum LogLevel {
        verbose(1),
        debug(2),
        info(3),
        warning(4),
        error(5),
        none(6);

        private int levelValue;

        LogLevel(int levelValue) {
            this.levelValue = levelValue;
        }

        public int getValue() {
            return levelValue;
        }
    }

    /**
     * Verbose by default, so every message is logged; no setter is defined, so this level stays
     * fixed.
     */
    private static LogLevel currentLevel = LogLevel.verbose;

    /**
     * Log message if the current level is debug or lower
     */
    public static void debug2(String message) {
        if (currentLevel.getValue() <= LogLevel.debug.getValue()) {
            Log.d(LOG_TAG, message);
        }
    }

    /**
     * Log message if the current level is error or lower
     */
    public static void error2(String message) {
        if (currentLevel.getValue() <= LogLevel.error.getValue()) {
            Log.e(LOG_TAG, message);
        }
    }

    /**
     * Log message if the current level is warning or lower
     */
    public static void warning2(String message) {
        if (currentLevel.getValue() <= LogLevel.warning.getValue()) {
            Log.w(LOG_TAG, message);
        }
    }

    /**
     * Log message if the current level is debug or lower
     */
    public static void debugTagged(String tag, String message) {
        if (currentLevel.getValue() <= LogLevel.debug.getValue()) {
            // Tagged variants keep the single MRAID tag and add the caller's tag as a bracketed
            // prefix.
            Log.d(LOG_TAG, "[" + tag + "] " + message);
        }
    }

    /**
     * Log message if the current level is error or lower
     */
    public static void errorTagged(String tag, String message) {
        if (currentLevel.getValue() <= LogLevel.error.getValue()) {
            Log.e(LOG_TAG, "[" + tag + "] " + message);
        }
    }

    /**
     * Log message if the current level is info or lower
     */
    public static void infoTagged(String tag, String message) {
        if (currentLevel.getValue() <= LogLevel.info.getValue()) {
            Log.i(LOG_TAG, "[" + tag + "] " + message);
        }
    }

    /**
     * Log message if the current level is warning or lower
     */
    public static void warningTagged(String tag, String message) {
        if (currentLevel.getValue() <= LogLevel.warning.getValue()) {
            Log.w(LOG_TAG, "[" + tag + "] " + message);
        }
    }

    /**
     * Return log level
     */
    public static LogLevel getLevel() {
        return currentLevel;
    }
}
