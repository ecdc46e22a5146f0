/*
 * Stand-in for a Tapjoy placement (outside ad service). requestContent fills a named placement
 * once Tapjoy is connected (success, then content ready); otherwise the request fails with a
 * TJError. Callbacks are posted on the main looper. showContent reports the show; click() and
 * close() are the user's taps on the content on screen.
 */
package com.tapjoy;

import android.text.TextUtils;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentAvailable;
    private boolean contentReady;
    private static TJPlacement showing;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void requestContent() {
        final TJPlacement self = this;
        Tapjoy.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Tapjoy.isConnected() || TextUtils.isEmpty(name)) {
                    listener.onRequestFailure(self, new TJError(-1, "not connected or no placement name"));
                    return;
                }
                contentAvailable = true;
                listener.onRequestSuccess(self);
                // Ready follows success at once here; Tapjoy downloads the content in between.
                contentReady = true;
                listener.onContentReady(self);
            }
        });
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentAvailable = false;
        contentReady = false;
        showing = this;
        final TJPlacement self = this;
        Tapjoy.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onContentShow(self);
            }
        });
    }

    /** The content on screen, if any. */
    public static TJPlacement onScreen() {
        return showing;
    }

    /** The user taps the content (a run calls this, as a tap would). */
    public void click() {
        if (showing == this) {
            listener.onClick(this);
        }
    }

    /** The user closes the content (a run calls this, as a tap would). */
    public void close() {
        if (showing == this) {
            showing = null;
            listener.onContentDismiss(this);
        }
    }
}
