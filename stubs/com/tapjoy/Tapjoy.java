/*
 * Stand-in for the Tapjoy SDK (outside ad service, not rebuilt): connect with an SDK key, and
 * placements by name. Connecting with a key succeeds, without one it fails; the listener hears it
 * on the main looper.
 */
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Hashtable;

public class Tapjoy {
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean connected;

    public static boolean isConnected() {
        return connected;
    }

    public static void connect(Context context, final String sdkKey, Hashtable<String, Object> flags,
                               final TJConnectListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only an empty key fails here; the real SDK reaches its servers first.
                connected = !TextUtils.isEmpty(sdkKey);
                if (connected) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectFailure();
                }
            }
        });
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }
}
