package tech.valmedex;

import java.util.ArrayList;
import java.util.List;

/** Fills a click's coordinates into the macros of click-tracking URLs. */
public final class TrackUrlFormatter {
    /**
     * Always returns a new list with one entry per input URL, in order. Null URLs stay null, and
     * without info the URLs pass through unchanged.
     */
    public static List<String> format(ArrayList<String> urls, CoordinateInfo info) {
        List<String> result = new ArrayList<>();
        if (urls == null) {
            return result;
        }
        for (String url : urls) {
            if (url != null && info != null) {
                // Every occurrence is replaced. For example, "x=__DOWN_X__" with downX 120 becomes
                // "x=120".
                url = url.replace("__DOWN_X__", String.valueOf(info.downX))
                        .replace("__DOWN_Y__", String.valueOf(info.downY))
                        .replace("__UP_X__", String.valueOf(info.upX))
                        .replace("__UP_Y__", String.valueOf(info.upY))
                        .replace("__WIDTH__", String.valueOf(info.width))
                        .replace("__HEIGHT__", String.valueOf(info.height))
                        .replace("__TS__", String.valueOf(info.clickTime));
            }
            result.add(url);
        }
        return result;
    }
}
