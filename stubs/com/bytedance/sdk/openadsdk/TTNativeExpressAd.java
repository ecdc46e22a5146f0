/*
 * Stand-in for Pangle's (ByteDance ad SDK, outside ad service) express ad: render() succeeds, its view reports
 * shown when attached to a window, and a tap on it (performClick) reports a click.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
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

    public interface ExpressAdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdNative.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Reports the frame's current size, 0 x 0 before layout, where Pangle reports
                    // the rendered ad's size.
                    listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
                }
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
