package tech.valmedex;

/**
 * Padding that a round-cornered shadow needs around its shape. The shadow falls downwards, so
 * it reaches 1.5 times as far vertically as horizontally. No extra padding is added for the
 * corners, whatever addPaddingForCorners says.
 */
public final class MathUtils {
    private static final float SHADOW_MULTIPLIER = 1.5f;

    private MathUtils() {
    }

    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius,
                                                 boolean addPaddingForCorners) {
        // Example: shadow size 4 gives 6 vertically and 4 horizontally.
        return maxShadowSize * SHADOW_MULTIPLIER;
    }

    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius,
                                                   boolean addPaddingForCorners) {
        // cornerRadius and addPaddingForCorners are not used by either method.
        return maxShadowSize;
    }
}
