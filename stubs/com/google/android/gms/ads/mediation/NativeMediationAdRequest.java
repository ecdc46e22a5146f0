/*
 * Stand-in for Google Mobile Ads' native mediation request (outside SDK).
 */
package com.google.android.gms.ads.mediation;

public interface NativeMediationAdRequest extends MediationAdRequest {
}
