/*
 * Stand-in for TopOn's (AnyThink, outside ad service) splash. Made with a container, it loads at once: with
 * a unit id it fills (answer posted on the main looper) and shows a plain view in the container, else it
 * fails with NO_FILL. The splash on screen is onScreen; click() and close() are the user's taps on it.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    /** The splash being shown, until it is closed. */
    public static ATSplashAd onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private final ViewGroup container;
    private ATSplashAdListener listener;
    private View view;

    public ATSplashAd(final Activity activity, ViewGroup container, String unitId, ATSplashAdListener listener) {
        this.unitId = unitId;
        this.container = container;
        this.listener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                load(activity);
            }
        });
    }

    private void load(Activity activity) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            listener.onNoAdError(new AdError(AdError.NO_FILL, "no unit id"));
            return;
        }
        // This stub never times out, so isTimeout is always false.
        listener.onAdLoaded(false);
        view = new View(activity);
        container.addView(view);
        onScreen = this;
        listener.onAdShow(new ATAdInfo());
    }

    public void click() {
        listener.onAdClick(new ATAdInfo());
    }

    public void close() {
        onScreen = null;
        container.removeView(view);
        listener.onAdDismiss(new ATAdInfo(), new ATSplashAdExtraInfo());
    }

    public void onDestory() {
        listener = null;
    }
}
