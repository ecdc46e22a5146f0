/*
 * Stand-in for TopOn's (AnyThink, outside ad service) banner view. loadAd() fills when a unit id is given
 * (answer posted on the main looper), else fails with NO_FILL; the banner reports shown when it is attached
 * to a window. click() and close() are the user's taps on it.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String unitId;
    private ATBannerListener listener;
    private boolean loaded;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(unitId)) {
                    listener.onBannerFailed(new AdError(AdError.NO_FILL, "no unit id"));
                    return;
                }
                loaded = true;
                listener.onBannerLoaded();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onBannerShow(new ATAdInfo());
        }
    }

    public void click() {
        listener.onBannerClicked(new ATAdInfo());
    }

    public void close() {
        listener.onBannerClose(new ATAdInfo());
    }

    /** Drops the ad and its listener. */
    public void clean() {
        loaded = false;
        listener = null;
    }
}
