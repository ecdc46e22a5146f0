package tech.valmedex;

import java.util.Map;

/**
 * The request-parameter map that AdWaterfall hands to every adapter's load, and a few helpers of
 * the mediation. One key per value: the policy (AdConfig3), the placement, its sources (AdConfig2),
 * the load key, the unit (SyncSettings), its level and index, and the start-up extras.
 */
public final class AdUtils {
    private static final String KEY_POLICY = "policy";
    private static final String KEY_PLACEMENT = "placement";
    private static final String KEY_SOURCES = "sources";
    private static final String KEY_LOAD_KEY = "load_key";
    private static final String KEY_UNIT = "unit";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_INDEX = "index";
    private static final String KEY_USER_DATA = "user_data";
    private static final String KEY_DEBUG = "debug";
    private static final String KEY_APP_SECRET = "app_secret";

    private AdUtils() {
    }

    /**
     * The put helpers overwrite any earlier value under the same key, so the map must be mutable.
     */
    public static void putSettings(Map<String, Object> map, AdConfig3 policy) {
        map.put(KEY_POLICY, policy);
    }

    /**
     * Casts the value, so one of another type under the key throws ClassCastException; a null map
     * reads as null.
     */
    public static AdConfig3 parseAdConfig3(Map<String, Object> map) {
        return map != null ? (AdConfig3) map.get(KEY_POLICY) : null;
    }

    public static void putPlacement(Map<String, Object> map, String placement) {
        map.put(KEY_PLACEMENT, placement);
    }

    /** The placement the request was made for. */
    public static String getSource(Map<String, Object> map) {
        return map != null ? (String) map.get(KEY_PLACEMENT) : null;
    }

    public static void putSources(Map<String, Object> map, AdConfig2 sources) {
        map.put(KEY_SOURCES, sources);
    }

    public static AdConfig2 parseAdConfig2(Map<String, Object> map) {
        return map != null ? (AdConfig2) map.get(KEY_SOURCES) : null;
    }

    public static void putLoadKey(Map<String, Object> map, String loadKey) {
        map.put(KEY_LOAD_KEY, loadKey);
    }

    /** The load key (chance) that started the request. */
    public static String getPlacement(Map<String, Object> map) {
        return map != null ? (String) map.get(KEY_LOAD_KEY) : null;
    }

    public static void putUnit(Map<String, Object> map, SyncSettings unit) {
        map.put(KEY_UNIT, unit);
    }

    public static SyncSettings parseSyncSettings(Map<String, Object> map) {
        return map != null ? (SyncSettings) map.get(KEY_UNIT) : null;
    }

    public static void putLevel(Map<String, Object> map, int level) {
        map.put(KEY_LEVEL, level);
    }

    /** The waterfall level of the unit, -1 when unknown. */
    public static int getPriority(Map<String, Object> map) {
        return getInt(map, KEY_LEVEL);
    }

    public static void putIndex(Map<String, Object> map, int index) {
        map.put(KEY_INDEX, index);
    }

    /** The unit's index in its level, -1 when unknown. */
    public static int getWeight(Map<String, Object> map) {
        return getInt(map, KEY_INDEX);
    }

    public static void putUserData(Map<String, Object> map, String userData) {
        map.put(KEY_USER_DATA, userData);
    }

    public static void putDebugFlag(Map<String, Object> map, boolean debug) {
        map.put(KEY_DEBUG, debug);
    }

    public static void putAppSecret(Map<String, Object> map, String appSecret) {
        map.put(KEY_APP_SECRET, appSecret);
    }

    /**
     * Only a boxed Integer counts; a Long or a String stored under the key also reads as -1.
     */
    private static int getInt(Map<String, Object> map, String key) {
        Object value = map != null ? map.get(key) : null;
        return value instanceof Integer ? (Integer) value : -1;
    }

    /** Copies every field that src has set onto dst; a null src changes nothing. */
    public static void mergeSettings(SyncSettings src, SyncSettings dst) {
        // Fields that src has not set leave dst as it is, so this overlays src on dst rather than
        // replacing it.
        if (src == null || dst == null) {
            return;
        }
        if (src.hasFirstText()) dst.setFirstText(src.getFirstText());
        if (src.hasSecondText()) dst.setSecondText(src.getSecondText());
        if (src.hasThirdText()) dst.setThirdText(src.getThirdText());
        if (src.hasFourthText()) dst.setFourthText(src.getFourthText());
        if (src.hasFifthText()) dst.setFifthText(src.getFifthText());
        if (src.hasSixthText()) dst.setSixthText(src.getSixthText());
        if (src.hasSeventhText()) dst.setSeventhText(src.getSeventhText());
        if (src.hasEighthText()) dst.setEighthText(src.getEighthText());
        if (src.hasNinthText()) dst.setNinthText(src.getNinthText());
        if (src.hasTenthText()) dst.setTenthText(src.getTenthText());
        if (src.hasEleventhText()) dst.setEleventhText(src.getEleventhText());
        if (src.hasTwelfthText()) dst.setTwelfthText(src.getTwelfthText());
        if (src.hasThirteenthText()) dst.setThirteenthText(src.getThirteenthText());
        if (src.isEnabledSet()) dst.setEnabled(src.getEnabled());
        if (src.isLevelSet()) dst.setLevel(src.getLevel());
        if (src.isFlaggedSet()) dst.setFlagged(src.isFlagged());
        if (src.isActiveSet()) dst.setActive(src.isActive());
        if (src.isTimeoutMillisSet()) dst.setTimeoutMillis(src.getTimeoutMillis());
        if (src.isRetryCountSet()) dst.setRetryCount(src.getRetryCount());
        if (src.isBatchSizeSet()) dst.setBatchSize(src.getBatchSize());
        if (src.isPageSizeSet()) dst.setPageSize(src.getPageSize());
        if (src.isDeadlineMillisSet()) dst.setDeadlineMillis(src.getDeadlineMillis());
        if (src.isSlotIndexSet()) dst.setSlotIndex(src.getSlotIndex());
        if (src.isWindowSizeSet()) dst.setWindowSize(src.getWindowSize());
        if (src.isCursorIdSet()) dst.setCursorId(src.getCursorId());
        if (src.isPrioritySet()) dst.setPriority(src.getPriority());
    }

    /** Class name and identity, e.g. "UnityPlayerActivity@1b2c3d". */
    public static String describeObject(Object object) {
        if (object == null) {
            return "null";
        }
        return object.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }

    /** An event-key part: lower case, anything but letters and digits as "_", null as "". */
    public static String normalize(String text) {
        // For example, "Ad Click-Top" gives "ad_click_top". Locale.US keeps lower-casing
        // independent of the device locale, such as the Turkish dotless i.
        return text == null ? "" : text.toLowerCase(java.util.Locale.US).replaceAll("[^a-z0-9]", "_");
    }

    // Helpers of the network adapters: the banner size in the request map, views and activities.

    private static final String KEY_SIZE = "size";

    /** The requested ad size, "WIDTHxHEIGHT" in dp, or null when the request names none. */
    public static String getSize(Map<String, Object> map) {
        // Any stored object is accepted, and its toString is taken as the size.
        Object size = map != null ? map.get(KEY_SIZE) : null;
        return size != null ? size.toString() : null;
    }

    /** The size in dp; one that is missing or unreadable is the 320x50 banner. */
    public static android.graphics.Point toPoint(String size) {
        // For example, "300x250" gives (300, 250), while "banner" or null gives (320, 50).
        android.graphics.Point point = parsePoint(size);
        return point != null ? point : new android.graphics.Point(320, 50);
    }

    /** The size in pixels, or null when there is none. */
    public static android.graphics.Point toPixelPoint(android.content.Context context, String size) {
        // Unlike toPoint, there is no default: a bad size gives null.
        android.graphics.Point point = parsePoint(size);
        return point == null ? null
                : new android.graphics.Point(ViewUtils.dpToPx(context, point.x), ViewUtils.dpToPx(context, point.y));
    }

    private static android.graphics.Point parsePoint(String size) {
        // Case-insensitive, so "320X50" parses too, and spaces around the numbers are trimmed.
        // "1x2x3" and "320x" give null.
        String[] parts = size != null ? size.toLowerCase(java.util.Locale.US).split("x") : new String[0];
        try {
            return parts.length == 2
                    ? new android.graphics.Point(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()))
                    : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Ties a banner's view to its ad: the ad is reported shown (onAdLoaded) once the view is in a
     * window, at once if it already is; attach and detach are handed on to the given listener.
     */
    public static void attachView(final org.slf4j.Logger logger, final String tag, android.view.View view, final Ad ad,
                                  final AdListener2<Ad> listener, final boolean autoPlay,
                                  final android.view.View.OnAttachStateChangeListener next) {
        // shown limits onAdLoaded to one call per attachView, even if the view is attached,
        // detached and attached again.
        android.view.View.OnAttachStateChangeListener watcher = new android.view.View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(android.view.View v) {
                logger.debug(tag + " attached autoPlay:" + autoPlay);
                if (!shown) {
                    shown = true;
                    listener.onAdLoaded(ad);
                }
                if (next != null) {
                    next.onViewAttachedToWindow(v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(android.view.View v) {
                logger.debug(tag + " detached");
                if (next != null) {
                    next.onViewDetachedFromWindow(v);
                }
            }
        };
        view.addOnAttachStateChangeListener(watcher);
        // A view already in a window gets no attach callback, so the watcher is run by hand.
        if (view.isAttachedToWindow()) {
            watcher.onViewAttachedToWindow(view);
        }
    }

    /** The activity that the context is or wraps, or null. */
    public static android.app.Activity findActivity(android.content.Context context) {
        // Stops at the first Activity in the chain of base contexts. An Application context is not
        // an Activity, so it ends in null.
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return (android.app.Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Sets the text when the view is a TextView. */
    public static void setText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setText(text);
        }
    }

    /** The views in order, nulls kept. */
    public static java.util.List<android.view.View> asList(android.view.View... views) {
        // A fixed-size view of the array: adding or removing throws, and set writes through to the
        // array.
        return java.util.Arrays.asList(views);
    }

    /** The views in order, nulls dropped. */
    public static java.util.List<android.view.View> collectViews(android.view.View... views) {
        java.util.List<android.view.View> list = new java.util.ArrayList<>();
        for (android.view.View view : views) {
            if (view != null) {
                list.add(view);
            }
        }
        return list;
    }

    // Helpers of the Google-mediation-style adapters (AdMob, Facebook, MoPub, AppLovin).

    /** The test device id of the request: none is passed, so always null. */
    public static String getTestDeviceId(Map<String, Object> map) {
        return null;
    }

    /** A mediation request. */
    public static com.google.android.gms.ads.mediation.NativeMediationAdRequest createMediationRequest(
            android.content.Context context, String testDeviceId) {
        return new com.google.android.gms.ads.mediation.NativeMediationAdRequest() {
        };
    }

    /** The ad size of a "WIDTHxHEIGHT" size in dp, or the given default when there is none. */
    public static com.google.android.gms.ads.AdSize resolveAdSize(String size,
                                                                  com.google.android.gms.ads.AdSize defaultSize) {
        // Same parsing as toPoint, but falls back to the given default rather than 320x50.
        android.graphics.Point point = parsePoint(size);
        return point != null ? new com.google.android.gms.ads.AdSize(point.x, point.y) : defaultSize;
    }

    /** Logs that a rewarded video of the app has loaded. */
    public static void logLoaded(android.content.Context context) {
        // Logged at debug level under EncryptedStrings.LOG_TAG with the package name; the context
        // must not be null.
        org.slf4j.LoggerFactory.getLogger(EncryptedStrings.LOG_TAG).debug("rewarded video loaded: " + context.getPackageName());
    }
}
