/*
 * Stand-in for Pangle's (ByteDance ad SDK, outside ad service) splash ad: its view reports shown when attached
 * to a window, a tap on it (performClick) reports a click. The splash on screen is onScreen, and close() is
 * the user's skip button.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTSplashAd {
    /** The splash being shown, until it is skipped. */
    public static TTSplashAd onScreen;

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = new FrameLayout(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, 1);
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, 1);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface AdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub has no countdown, so onAdTimeOver is never called, unlike Pangle's splash.
     */
    public View getSplashView() {
        onScreen = this;
        return view;
    }

    /** The user taps the skip button. */
    public void close() {
        onScreen = null;
        if (view.getParent() != null) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        if (listener != null) {
            listener.onAdSkip();
        }
    }
}
