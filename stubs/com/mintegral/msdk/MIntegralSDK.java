/*
 * Stand-in for Mintegral's (outside ad service) SDK entry: builds the start map and keeps it.
 */
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    private Map<String, String> config;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> config, Context context) {
        this.config = config;
    }

    public Map<String, String> getConfig() {
        return config;
    }
}
