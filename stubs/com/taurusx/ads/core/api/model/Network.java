/*
 * Stand-in for the TaurusX SDK's ad networks: each network has an id (as carried by tracker events)
 * and a name.
 */
package com.taurusx.ads.core.api.model;

public enum Network {
    TOUTIAO(1, "Toutiao");

    private final int networkId;
    private final String networkName;

    Network(int networkId, String networkName) {
        this.networkId = networkId;
        this.networkName = networkName;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }
}
