/*
 * Stand-in for Mintegral's (outside ad service) interstitial video (see MTGVideoHandler).
 */
package com.mintegral.msdk.interstitialvideo.out;

import android.content.Context;

import com.mintegral.msdk.out.MTGVideoHandler;

public class MTGInterstitialVideoHandler extends MTGVideoHandler {
    private InterstitialVideoListener listener;

    public MTGInterstitialVideoHandler(Context context, String placementId, String unitId) {
        super(unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void show() {
        play();
    }

    @Override
    protected void loaded() {
        listener.onLoadSuccess(unitId);
        listener.onVideoLoadSuccess(unitId);
    }

    @Override
    protected void failed(String errorMsg) {
        listener.onVideoLoadFail(errorMsg);
    }

    @Override
    protected void showFailed(String errorMsg) {
        listener.onShowFail(errorMsg);
    }

    @Override
    protected void shown() {
        listener.onAdShow();
    }

    @Override
    protected void clicked() {
        listener.onVideoAdClicked(unitId);
    }

    @Override
    protected void closed() {
        listener.onVideoComplete(unitId);
        // Always reports a complete view, even when closed early; the real SDK reports false then.
        listener.onAdClose(true);
    }
}
