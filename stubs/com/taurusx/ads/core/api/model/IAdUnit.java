/*
 * Stand-in for the TaurusX SDK's ad-unit view: its id and name.
 */
package com.taurusx.ads.core.api.model;

public interface IAdUnit {
    String getId();

    String getName();
}
