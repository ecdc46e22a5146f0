/*
 * Stand-in for AdColony's filled full-screen ad (outside ad service). show() reports opened;
 * close() is what the user's close tap would do: it grants the zone's reward and reports closed.
 * onScreen() is the ad that is showing, if any.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean shown;
    private boolean destroyed;
    private static AdColonyInterstitial showing;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean show() {
        if (shown || destroyed) {
            return false;
        }
        shown = true;
        showing = this;
        final AdColonyInterstitial self = this;
        AdColony.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOpened(self);
            }
        });
        return true;
    }

    /** The user closes the ad on screen (a run calls this, as a tap would). */
    public void close() {
        if (!shown || destroyed) {
            return;
        }
        destroyed = true;
        showing = null;
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward(zoneId, true));
        }
        listener.onClosed(this);
    }

    public static AdColonyInterstitial onScreen() {
        return showing;
    }

    public boolean destroy() {
        destroyed = true;
        return true;
    }
}
