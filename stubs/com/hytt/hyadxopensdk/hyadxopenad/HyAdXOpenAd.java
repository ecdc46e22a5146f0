/*
 * Stand-in for the part HyAdX's (outside ad service) ads share: load() fills when an ad id is given (answer
 * posted on the main looper), else fails with NO_AD; show() reports shown; destroy() takes the view off
 * the screen and ends the events. The ad on screen is onScreen; click() and close() are the user's taps.
 */
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hytt.hyadxopensdk.interfoot.HyAdXOpenAdListener;

public abstract class HyAdXOpenAd {
    /** No ad for the id. */
    public static final int NO_AD = 40001;

    /** The ad being shown, until it is closed. */
    public static HyAdXOpenAd onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adId;
    private final HyAdXOpenAdListener listener;
    private View view;
    private boolean destroyed;

    HyAdXOpenAd(Activity activity, String adId, HyAdXOpenAdListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(adId)) {
                    listener.onError(NO_AD, "no ad id");
                    return;
                }
                view = new View(activity);
                listener.onAdLoad();
            }
        });
    }

    /** The ad's view, once loaded. */
    public View getView() {
        return view;
    }

    public void show() {
        onScreen = this;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdShow();
                }
            }
        });
    }

    public void click() {
        listener.onAdClick();
    }

    public void close() {
        onScreen = null;
        listener.onAdClose();
    }

    public void destroy() {
        destroyed = true;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
