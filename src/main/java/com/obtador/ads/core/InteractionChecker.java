package com.obtador.ads.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Watches a view on the main thread and reports its impression when at least half of it is on
 * screen, then its hiding.
 */
public final class InteractionChecker {
    private static final long INTERVAL_MS = 200;
    /**
     * Views may only be touched on the main thread, so every check runs there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InteractionChecker(Context context) {
    }

    public void registerForImpression(final View view, final ImpressionListener listener) {
        // One runnable per view holds its state and reposts itself every 200 ms until the hide is
        // reported.
        handler.post(new Runnable() {
            private boolean impressed;
            private boolean attached;

            @Override
            public void run() {
                if (!view.isAttachedToWindow()) {
                    if (!attached) {
                        final Runnable self = this;
                        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                                // Posts the same runnable again, so its impressed and attached
                                // state carries over.
                                v.removeOnAttachStateChangeListener(this);
                                handler.post(self);
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                            }
                        });
                    }
                    return; // the view is gone or not yet attached: stop watching until it is attached
                }
                attached = view.isAttachedToWindow();
                boolean visible = isVisible(view);
                // The impression fires once. After it, leaving the screen reports the hide and
                // ends the watch.
                if (visible && !impressed) {
                    impressed = true;
                    listener.onImpression(true);
                } else if (!visible && impressed) {
                    listener.onHide();
                    return;
                }
                handler.postDelayed(this, INTERVAL_MS);
            }
        });
    }

    private static boolean isVisible(View view) {
        Rect rect = new Rect();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // At least half the area counts: a 100x200 view with 100x100 visible gives 20000 >= 20000,
        // so it is visible. Longs keep large sizes from overflowing int.
        return 2L * rect.width() * rect.height() >= (long) view.getWidth() * view.getHeight();
    }
}
