/*
 * Stand-in for TopOn's (AnyThink, outside ad service) SDK entry: accepts the app id, key, channel and
 * debug switch it is given, and keeps none of them.
 */
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setChannel(String channel) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
