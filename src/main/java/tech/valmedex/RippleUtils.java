package tech.valmedex;

import android.content.res.ColorStateList;
import android.graphics.Color;

/**
 * Ripple colours. A RippleDrawable rejects a null colour, so no colour becomes transparent.
 */
public final class RippleUtils {
    private RippleUtils() {
    }

    public static ColorStateList convertToRippleColor(ColorStateList rippleColor) {
        // Returns the given list itself when it is not null; otherwise it returns a fully
        // transparent one.
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
