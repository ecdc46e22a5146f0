/*
 * Subtype of Ad for banner ads, with no methods of its own.
 */
package tech.valmedex;

public abstract interface BannerAd
    extends Ad
{}
