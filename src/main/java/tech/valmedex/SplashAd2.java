package tech.valmedex;

/**
 * Marker type so the registry can return a splash ad as an Ad.
 */
public abstract interface SplashAd2
    extends Ad
{}
