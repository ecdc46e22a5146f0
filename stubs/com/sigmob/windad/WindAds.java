/*
 * Stand-in for Sigmob's (outside ad service) SDK entry: it starts with any options.
 */
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds shared = new WindAds();

    public static WindAds sharedAds() {
        return shared;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        return true;
    }
}
