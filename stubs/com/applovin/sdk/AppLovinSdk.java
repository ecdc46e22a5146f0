/*
 * Stand-in for the AppLovin SDK (outside ad service, not rebuilt): each getInstance gives a new SDK instance,
 * and each getAdService a new ad service.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        // The real getInstance returns a shared instance, not a new one.
        return new AppLovinSdk();
    }

    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public void setPluginVersion(String version) {
    }

    public void setMediationProvider(String provider) {
    }

    public AppLovinAdService getAdService() {
        return new AppLovinAdService();
    }
}
