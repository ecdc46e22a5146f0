/*
 * Stand-in for the TaurusX SDK's per-network settings, looked up by their class; the global ones
 * are those set on the framework.
 */
package com.taurusx.ads.core.api.ad.networkconfig;

import com.taurusx.ads.core.api.TaurusXAds;

import java.util.HashMap;
import java.util.Map;

public class NetworkConfigs {
    private final Map<Class<?>, Object> configs = new HashMap<>();

    public <C> C getNetworkConfig(Class<C> clazz) {
        return clazz.cast(configs.get(clazz));
    }

    public <C> C getNetworkConfigOrGlobal(Class<C> clazz) {
        C config = getNetworkConfig(clazz);
        return config != null ? config : getGlobalNetworkConfig(clazz);
    }

    public static <C> C getGlobalNetworkConfig(Class<C> clazz) {
        NetworkConfigs global = TaurusXAds.getDefault().getGlobalNetworkConfigs();
        return global != null ? global.getNetworkConfig(clazz) : null;
    }
}
