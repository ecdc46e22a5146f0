/*
 * Stand-in for the TaurusX SDK's entry point: the default framework is the project's
 * AdsFrameworkImpl.
 */
package com.taurusx.ads.core.api;

import com.taurusx.ads.core.internal.framework.IFramework;

import tech.valmedex.AdsFrameworkImpl;

public class TaurusXAds {
    private static final IFramework framework = new AdsFrameworkImpl();

    public static IFramework getDefault() {
        return framework;
    }
}
