package tech.valmedex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The event-name black and white lists of the embedded analytics SDK, applied when enabled.
 */
public class ListManager {
    private static volatile List<String> blacklist = Collections.emptyList();
    private static volatile List<String> whitelist = Collections.emptyList();

    public static void setBlacklist(List<String> list) {
        // The list is copied, so later changes by the caller do not reach the filter; null clears
        // it.
        blacklist = list == null ? Collections.<String>emptyList() : new ArrayList<>(list);
    }

    public static void setWhitelist(List<String> list) {
        whitelist = list == null ? Collections.<String>emptyList() : new ArrayList<>(list);
    }

    /** Whether an event passes the enabled lists. */
    static boolean allows(String event) {
        // The blacklist applies only when cacheEnabled is set, and the whitelist only when
        // verboseLogging is set.
        if (CacheConfig.cacheEnabled && blacklist.contains(event)) {
            return false;
        }
        // With the whitelist on, an event absent from it is refused, even when the list is empty.
        return !CacheConfig.verboseLogging || whitelist.contains(event);
    }
}
