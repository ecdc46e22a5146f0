/*
 * Stand-in for Pangle's (ByteDance ad SDK, outside ad service) entry point: the ad manager exists only after an
 * init with an app id.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config) {
        if (config != null && !TextUtils.isEmpty(config.appId)) {
            manager = new TTAdManager();
        }
    }

    /** Null until init has run with an app id. */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
