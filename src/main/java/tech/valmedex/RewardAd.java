/*
 * Subtype of Ad for reward ads, with no methods of its own.
 */
package tech.valmedex;

public abstract interface RewardAd
    extends Ad
{}
