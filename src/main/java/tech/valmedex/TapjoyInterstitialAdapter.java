/*
 * Exposes the Tapjoy placement adapter as a BannerAd and adds no behavior of its own.
 */
package tech.valmedex;

public class TapjoyInterstitialAdapter extends TapjoyPlacementAdapter implements BannerAd {
}
