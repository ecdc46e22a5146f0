/*
 * Stand-in for the Toutiao network's ad views: a text view that reports shown (posted) once attached
 * to a window and clicked when tapped.
 */
package com.taurusx.ads.mediation.toutiao;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taurusx.ads.core.api.listener.AdListener;

final class ToutiaoViews {
    static TextView create(Context context, String text, final AdListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        watch(view, listener);
        return view;
    }

    static void watch(View view, final AdListener listener) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                ToutiaoNetwork.shown(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
    }
}
