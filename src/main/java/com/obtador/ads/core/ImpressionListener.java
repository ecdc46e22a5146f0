package com.obtador.ads.core;

/**
 * Callbacks of InteractionChecker, always run on the main thread.
 */
public interface ImpressionListener {
    /** Called once, when the view is first at least half on screen. */
    void onImpression(boolean visible);

    /** Called when a view that made its impression leaves the screen. */
    void onHide();
}
