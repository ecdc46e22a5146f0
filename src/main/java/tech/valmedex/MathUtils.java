package tech.valmedex;

/**
 * Padding that a round-cornered shadow needs around its shape. The shadow falls downwards, so
 * it reaches 1.5 times as far vertically as horizontally.
 */
public final class MathUtils {
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    private static final float SHADOW_MULTIPLIER = 1.5f;

    private MathUtils() {
    }

    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius,
                                                 boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }

    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius,
                                                   boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }
}
