/*
 * Stand-in for Tencent GDT's (outside ad service) splash ad. fetchAdOnly() fills when a position id is given
 * (answer posted on the main looper); showAd(container) puts the splash view there and reports it presented
 * and exposed. A tap on that view (performClick) reports a click. The splash on screen is onScreen, and
 * close() is the user's skip button.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    /** The splash being shown, until it is skipped. */
    public static SplashAD onScreen;

    private static final long LIFETIME_MS = 30 * 60 * 1000L;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final SplashADListener listener;
    private View view;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchTimeout) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(AdError.NO_AD, "no position id"));
                } else {
                    listener.onADLoaded(SystemClock.elapsedRealtime() + LIFETIME_MS);
                }
            }
        });
    }

    /**
     * No countdown here: onADTick never fires and only close() dismisses, unlike GDT's timed
     * splash.
     */
    public void showAd(ViewGroup container) {
        view = new FrameLayout(container.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.addView(view);
        onScreen = this;
        listener.onADPresent();
        listener.onADExposure();
    }

    /** The user taps the skip button. */
    public void close() {
        onScreen = null;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listener.onADDismissed();
    }
}
