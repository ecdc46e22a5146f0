/*
 * Stand-in for Google Mobile Ads' mediation request: what the app asks of every network adapter's load (outside SDK).
 */
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
