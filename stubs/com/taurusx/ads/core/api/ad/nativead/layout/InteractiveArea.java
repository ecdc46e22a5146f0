/*
 * Stand-in for the TaurusX SDK's clickable area of a native layout.
 */
package com.taurusx.ads.core.api.ad.nativead.layout;

public class InteractiveArea {
    private InteractiveArea() {
    }

    public static InteractiveArea All() {
        return new InteractiveArea();
    }
}
