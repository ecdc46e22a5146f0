/*
 * Stand-in for the AppLovin SDK (outside ad service, not rebuilt): one SDK instance per SDK key
 * (the default one under the manifest's key), with its ad service.
 */
package com.applovin.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    private final AppLovinAdService adService = new AppLovinAdService();

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = instances.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk();
            instances.put(sdkKey, sdk);
        }
        return sdk;
    }

    public static AppLovinSdk getInstance(Context context) {
        return getInstance("", new AppLovinSdkSettings(), context);
    }

    public void setPluginVersion(String version) {
    }

    public void setMediationProvider(String provider) {
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
