/*
 * Stand-in for the TaurusX SDK's feed styles.
 */
package com.taurusx.ads.core.api.ad.feedlist;

public enum FeedType {
    SMALL_IMAGE, LARGE_IMAGE, GROUP_IMAGE, VIDEO, UNKNOWN
}
