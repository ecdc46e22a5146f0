/*
 * Subtype of Ad for native ads, with no methods of its own.
 */
package tech.valmedex;

public abstract interface NativeAd2
    extends Ad
{}
