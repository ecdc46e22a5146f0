/*
 * Part of the Facebook Audience Network stand-ins (outside ad service, not rebuilt): the load every
 * ad kind shares. A load with a placement id fills, an empty one fails with AdError.NO_FILL; the
 * answer is posted on the main looper.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class BaseAd implements Ad {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String placementId;
    AdListener listener;
    boolean loaded;

    BaseAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void loadAd() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(placementId);
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(BaseAd.this);
                } else {
                    listener.onError(BaseAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** The user taps the ad. */
    public void click() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
