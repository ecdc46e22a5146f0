/*
 * Stand-in for the TaurusX SDK's feed styles.
 */
package com.taurusx.ads.core.api.ad.feedlist;

public enum FeedType {
    LARGE_IMAGE
}
