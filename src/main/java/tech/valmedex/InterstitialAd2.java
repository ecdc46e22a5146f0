package tech.valmedex;

/**
 * Marker type so the registry can return an interstitial as an Ad.
 */
public abstract interface InterstitialAd2
    extends Ad
{}
