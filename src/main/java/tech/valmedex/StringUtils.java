package tech.valmedex;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * String helpers. The count and time maps of the ad config are written as "key:value" pairs
 * separated by commas, e.g. "a:2,b:5"; a time value takes a unit suffix (ms, s, m, h, d) and is
 * in milliseconds without one.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Unlike isEmpty, text made only of whitespace counts as blank.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** The number the text holds, or null when it holds none. */
    public static Double toDouble(String text) {
        try {
            // The text is trimmed first, so " 2.5 " gives 2.5. "NaN" and "Infinity" also parse as
            // numbers.
            return isBlank(text) ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The comma-separated parts of the text, trimmed, or the defaults when it is blank. */
    public static String[] splitOrDefault(String text, String[] defaults) {
        if (isBlank(text)) {
            return defaults;
        }
        // Empty middle parts stay, so "a,,b" gives three parts, but trailing empty parts are
        // dropped, so "a,b," gives two.
        String[] parts = text.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    /** Never null and mutable; pairs that do not parse are skipped. */
    public static Map<String, Integer> parseIntMap(String text) {
        Map<String, Integer> map = new HashMap<>();
        for (String[] pair : pairs(text)) {
            try {
                // A repeated key keeps its last value.
                map.put(pair[0], Integer.parseInt(pair[1]));
            } catch (NumberFormatException ignored) {
            }
        }
        return map;
    }

    /** Like parseIntMap, with values converted to milliseconds. */
    public static Map<String, Integer> parseTimeMap(String text) {
        Map<String, Integer> map = new HashMap<>();
        for (String[] pair : pairs(text)) {
            // "ms" is tested before "s" because "ms" also ends in "s".
            String value = pair[1].toLowerCase();
            long unit = 1;
            if (value.endsWith("ms")) {
                value = value.substring(0, value.length() - 2);
            } else if (value.endsWith("s")) {
                unit = 1000;
            } else if (value.endsWith("m")) {
                unit = 60000;
            } else if (value.endsWith("h")) {
                unit = 3600000;
            } else if (value.endsWith("d")) {
                unit = 86400000;
            }
            // Strips the one-letter suffix. "ms" was already stripped above and keeps unit 1.
            if (unit > 1) {
                value = value.substring(0, value.length() - 1);
            }
            try {
                // For example, "5m" gives 5 * 60000 = 300000, and "30d" gives 2592000000, which is
                // capped to 2147483647. Unknown suffixes fail to parse and are skipped.
                map.put(pair[0], (int) Math.min(Integer.MAX_VALUE, Long.parseLong(value.trim()) * unit));
            } catch (NumberFormatException ignored) {
            }
        }
        return map;
    }

    private static List<String[]> pairs(String text) {
        List<String[]> pairs = new ArrayList<>();
        if (isBlank(text)) {
            return pairs;
        }
        for (String item : text.split(",")) {
            // Splits on the last colon, so "a:b:3" gives key "a:b" and value "3". Items with no
            // colon or an empty key are skipped.
            int colon = item.lastIndexOf(':');
            if (colon <= 0) {
                continue;
            }
            pairs.add(new String[]{item.substring(0, colon).trim(), item.substring(colon + 1).trim()});
        }
        return pairs;
    }
}
