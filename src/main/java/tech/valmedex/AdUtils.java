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

    public static void putSettings(Map<String, Object> map, AdConfig3 policy) {
        map.put(KEY_POLICY, policy);
    }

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

    private static int getInt(Map<String, Object> map, String key) {
        Object value = map != null ? map.get(key) : null;
        return value instanceof Integer ? (Integer) value : -1;
    }

    /** Copies every field that src has set onto dst; a null src changes nothing. */
    public static void mergeSettings(SyncSettings src, SyncSettings dst) {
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
        return text == null ? "" : text.toLowerCase(java.util.Locale.US).replaceAll("[^a-z0-9]", "_");
    }
}
