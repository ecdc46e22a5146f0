/*
 * Exposes the Tapjoy placement adapter as a NativeAd2 and adds no behavior of its own.
 */
package tech.valmedex;

public class TapjoyRewardedVideoAdapter extends TapjoyPlacementAdapter implements NativeAd2 {
}
