package tech.valmedex;

/**
 * Settings of the embedded analytics SDK, set through EmbedSDK. Times are in seconds unless named
 * otherwise.
 */
public class CacheConfig {
    /** Debug mode: reports are logged and dropped. */
    public static boolean debugEnabled;
    /** AppsFlyer back end. */
    public static boolean remoteEnabled;
    /** GoEvent back end. */
    public static boolean fallbackEnabled;
    /** Umeng back end. */
    public static boolean strictMode;
    /** Facebook back end. */
    public static boolean retryEnabled;
    /** Firebase back end. */
    public static boolean useLocalTime;
    /** Events expire as the expiry config at configUrl says. */
    public static boolean useFixedTimeout;
    /** Only white-listed events are sent. */
    public static boolean verboseLogging;
    /** Black-listed events are dropped. */
    public static boolean cacheEnabled;

    /** How often the expiry config is fetched again. */
    public static long refreshIntervalSec = 24 * 60 * 60;
    /** The unit of the expiry config's lifetimes. */
    public static long daySeconds = 24 * 60 * 60;
    /** When the expiry config was last fetched (ms). */
    public static long remoteInterval;
    /** When event lifetimes start (ms). */
    public static long remoteOffset = System.currentTimeMillis();
    /** Where the expiry config (JSON: event name to lifetime in daySeconds units) is fetched from. */
    public static String configUrl;

    /** A click this long after an ad was shown is reported with its delay. */
    public static long readRemoteInterval() {
        // A constant 120 s, two minutes.
        return 120;
    }

    /** A return to the app this long after an ad click is reported with the time away. */
    public static long readRemoteTimeout() {
        // A constant 600 s, ten minutes.
        return 600;
    }

    /** The heartbeat period while the app is in the foreground. */
    public static long getDefaultInterval() {
        // A constant 60 s, one beat a minute.
        return 60;
    }
}
