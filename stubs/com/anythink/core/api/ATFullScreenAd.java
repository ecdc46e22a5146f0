/*
 * Stand-in for what TopOn's (AnyThink, outside ad service) full-screen ads share. load() fills when a unit
 * id is given (answer posted on the main looper), else fails with NO_FILL; show reports shown. The ad on
 * screen is onScreen; click() and close() are the user's taps on it.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class ATFullScreenAd {
    /** The ad being shown, until it is closed. */
    public static ATFullScreenAd onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    protected final String unitId;
    private boolean ready;

    protected ATFullScreenAd(String unitId) {
        this.unitId = unitId;
    }

    protected abstract void loaded();

    protected abstract void failed(AdError error);

    protected abstract void shown(ATAdInfo info);

    protected abstract void clicked(ATAdInfo info);

    protected abstract void closed(ATAdInfo info);

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    failed(new AdError(AdError.NO_FILL, "no unit id"));
                    return;
                }
                ready = true;
                loaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        show();
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        onScreen = this;
        main.post(new Runnable() {
            @Override
            public void run() {
                shown(new ATAdInfo());
            }
        });
    }

    public void click() {
        clicked(new ATAdInfo());
    }

    public void close() {
        onScreen = null;
        closed(new ATAdInfo());
    }

    public void onDestory() {
        ready = false;
    }
}
