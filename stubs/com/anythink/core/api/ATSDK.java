/*
 * Stand-in for TopOn's (AnyThink, outside ad service) SDK entry: keeps the app id, key, channel and
 * debug switch it was given.
 */
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static String appId;
    public static String appKey;
    public static String channel;
    public static boolean networkLogDebug;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void setChannel(String channel) {
        ATSDK.channel = channel;
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }
}
