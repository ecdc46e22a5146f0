/*
 * Stand-in for Mintegral's (outside ad service) SDK entry: builds the start map.
 */
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * init does nothing in this stub; the real SDK starts up here.
     */
    public void init(Map<String, String> config, Context context) {
    }
}
