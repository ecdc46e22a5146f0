/*
 * Stand-in for the TaurusX SDK's native layout: a root with a title, built in code when inflated.
 */
package com.taurusx.ads.core.api.ad.nativead.layout;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdLayout {
    private InteractiveArea interactiveArea;
    private LinearLayout rootView;
    private TextView titleView;

    public static NativeAdLayout getLargeLayout1() {
        return new NativeAdLayout();
    }

    public NativeAdLayout setInteractiveArea(InteractiveArea interactiveArea) {
        this.interactiveArea = interactiveArea;
        return this;
    }

    public InteractiveArea getInteractiveArea() {
        return interactiveArea;
    }

    public NativeAdLayout copy() {
        return new NativeAdLayout().setInteractiveArea(interactiveArea);
    }

    public void inflate(Context context) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        rootView.addView(titleView);
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
