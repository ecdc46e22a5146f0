package tech.valmedex;

/**
 * How the ad framework's image loader scales a decoded image.
 */
public enum ImageScaleType {
    /**
     * The builder accepts a value but keeps none.
     */
    NONE, EXACTLY
}
