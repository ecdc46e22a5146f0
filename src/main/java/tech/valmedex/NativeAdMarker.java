/*
 * Marker for ads that WaterfallRunnable caches before loading and that AdLoadCallback does not
 * release on failure.
 */
package tech.valmedex;

public interface NativeAdMarker {
}
