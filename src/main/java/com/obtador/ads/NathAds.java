package com.obtador.ads;

import android.content.Context;

import tech.valmedex.TrackerCache;

/**
 * The house-ad SDK's entry: holds the application context for the parts that are handed none, and
 * on the first init sends again what the tracking cache kept.
 */
public final class NathAds {
    private static Context context;

    /**
     * Only the first call takes effect: it keeps the application context and resends the cached
     * tracking once. Later contexts are ignored.
     */
    public static synchronized void init(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            TrackerCache.getInstance(context).resend();
        }
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return context;
    }
}
