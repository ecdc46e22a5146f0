/*
 * Stand-in for the TaurusX SDK's impression tracker: a view counts as seen once it is attached to
 * a window and shown.
 */
package com.taurusx.ads.core.internal.impression;

import android.content.Context;
import android.view.View;

public class ImpressionTracker {
    private View view;
    private View.OnAttachStateChangeListener attachListener;

    public ImpressionTracker(Context context) {
    }

    public void setIsInnerAdapter(boolean innerAdapter) {
    }

    public void track(final View view, final SimpleImpressionInterface impression) {
        if (view == null) {
            return;
        }
        this.view = view;
        attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (v.isShown()) {
                    impression.recordImpression(v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        view.addOnAttachStateChangeListener(attachListener);
    }

    public void destroy() {
        if (view != null) {
            view.removeOnAttachStateChangeListener(attachListener);
            view = null;
        }
    }
}
