/*
 * Stand-in for Sigmob's (outside ad service) SDK entry: keeps the options it was started with.
 */
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds shared = new WindAds();

    private WindAdOptions options;

    public static WindAds sharedAds() {
        return shared;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return true;
    }

    public WindAdOptions getOptions() {
        return options;
    }
}
