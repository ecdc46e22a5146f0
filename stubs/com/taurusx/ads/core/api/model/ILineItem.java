/*
 * Stand-in for the TaurusX SDK's line-item view: what the tracker and network adapters read.
 */
package com.taurusx.ads.core.api.model;

public interface ILineItem {
    String getId();

    String getName();

    float getEcpm();

    Network getNetwork();

    String getNetworkAdUnitId();

    AdType getAdType();

    IAdUnit getAdUnit();
}
