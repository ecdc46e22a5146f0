/*
 * Stand-in for Sigmob's (outside ad service) full-screen video (see WindVideoAd).
 */
package com.sigmob.windad.fullscreenvideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindVideoAd;

import java.util.HashMap;

public class WindFullScreenVideoAd extends WindVideoAd {
    private static final WindFullScreenVideoAd shared = new WindFullScreenVideoAd();

    private WindFullScreenVideoAdListener listener;

    public static WindFullScreenVideoAd sharedInstance() {
        return shared;
    }

    public void setWindFullScreenVideoAdListener(WindFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindFullScreenAdRequest request) {
        load(request.placementId);
    }

    public boolean show(Activity activity, String placementId, HashMap<String, String> options) {
        return play(placementId);
    }

    @Override
    protected void loaded(String placementId) {
        listener.onAdLoadSuccess(placementId);
        listener.onAdPreLoadSuccess(placementId);
    }

    @Override
    protected void failed(WindAdError error, String placementId) {
        listener.onAdLoadError(error, placementId);
    }

    @Override
    protected void started(String placementId) {
        listener.onAdPlayStart(placementId);
    }

    @Override
    protected void clicked(String placementId) {
        listener.onAdClicked(placementId);
    }

    @Override
    protected void closed(String placementId) {
        listener.onAdPlayEnd(placementId);
        listener.onAdClosed(placementId);
    }
}
