/*
 * Stand-in for the TaurusX SDK's older clickable-area choice.
 */
package com.taurusx.ads.core.api.ad.nativeinteraction;

public enum InteractionArea {
    ALL
}
