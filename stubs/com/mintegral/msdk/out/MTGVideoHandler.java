/*
 * Stand-in for what Mintegral's (outside ad service) video handlers share. load() fills when the unit id
 * (the last id) is given (answer posted on the main looper), else fails; a show reports shown. The ad on
 * screen is onScreen; click() and close() are the user's taps on it.
 */
package com.mintegral.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class MTGVideoHandler {
    /** The ad being shown, until it is closed. */
    public static MTGVideoHandler onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    protected final String unitId;
    private boolean ready;

    protected MTGVideoHandler(String unitId) {
        this.unitId = unitId;
    }

    protected abstract void loaded();

    protected abstract void failed(String errorMsg);

    protected abstract void showFailed(String errorMsg);

    protected abstract void shown();

    protected abstract void clicked();

    protected abstract void closed();

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    failed("no unit id");
                    return;
                }
                ready = true;
                loaded();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    protected void play() {
        if (!ready) {
            showFailed("not ready");
            return;
        }
        ready = false;
        onScreen = this;
        main.post(new Runnable() {
            @Override
            public void run() {
                shown();
            }
        });
    }

    public void click() {
        clicked();
    }

    public void close() {
        onScreen = null;
        closed();
    }
}
