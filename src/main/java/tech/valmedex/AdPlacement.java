/*
 * Holds an ad's size, offsets, anchor position index and whether it can be closed, plus a helper
 * that turns a position name into the index kept in position.
 */
package tech.valmedex;

import java.util.Arrays;

/**
 * A data class to wrap up AD positioning requirements.
 */
public final class AdPlacement {
    public int width;
    public int height;
    public boolean closable;
    public int position;
    public int top;
    public int left;

    public AdPlacement(int width, int height, int left, int top, int position, boolean closable) {
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.position = position;
        this.closable = closable;
    }

    /**
     * Defaults to zero size and offsets, position index 2 and closable.
     */
    public AdPlacement() {
        this(0, 0, 0, 0, 2, true);
    }

    /**
     * Looks the name up in the fixed list, so "center" gives 3; an unknown name, a differently
     * cased name or null falls back to 2, the same index the default constructor uses.
     */
    public static int parsePosition(String position) {
        String[] items = new String[]{"top-left", "top-center", "top-right", "center", "bottom-left", "bottom-center", "bottom-right"};
        int index = Arrays.asList(items).indexOf(position);
        if (index != -1) {
            return index;
        }
        return 2;
    }
}
