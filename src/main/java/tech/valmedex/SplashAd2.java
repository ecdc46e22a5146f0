package tech.valmedex;

/**
 * Marker type so the registry can return a splash ad as an Ad.
 */
public abstract interface SplashAd2
    extends Ad
{
    /** Log tag of the native adapters. */
    String AD_FORMAT = AdConstants.AD_TYPE_SPLASH;
}
