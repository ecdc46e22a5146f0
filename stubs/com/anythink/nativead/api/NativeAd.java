/*
 * Stand-in for TopOn's (AnyThink, outside ad service) loaded native ad. renderAdView puts the renderer's
 * view into the ad view; prepare makes the given views clickable. The ad reports an impression when its
 * view is attached to a window; click() is the user's tap on it.
 */
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    private final CustomNativeAd data = new CustomNativeAd();
    private ATNativeEventListener listener;
    private ATNativeAdView adView;
    private boolean impressed;

    NativeAd() {
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        adView = view;
        view.ad = this;
        View content = renderer.createView(view.getContext(), 0);
        if (content != null) {
            view.addView(content);
        }
        renderer.renderAdView(content, data);
    }

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams adChoicesParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click();
                }
            });
        }
    }

    void impressed(ATNativeAdView view) {
        if (!impressed && listener != null) {
            impressed = true;
            listener.onAdImpressed(view, new ATAdInfo());
        }
    }

    public void click() {
        if (listener != null) {
            listener.onAdClicked(adView, new ATAdInfo());
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destory() {
        listener = null;
        if (adView != null) {
            adView.ad = null;
        }
    }
}
