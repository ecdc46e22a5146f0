package tech.valmedex;

/**
 * Marker type so the registry can return an interstitial as an Ad.
 */
public abstract interface InterstitialAd2
    extends Ad
{
    /** Log tag of the banner adapters. */
    String AD_FORMAT = AdConstants.AD_TYPE_INTERSTITIAL;
}
