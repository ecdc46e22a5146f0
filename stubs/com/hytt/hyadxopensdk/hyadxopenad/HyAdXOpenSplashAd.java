/*
 * Stand-in for HyAdX's (outside ad service) splash ad (see HyAdXOpenAd).
 */
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;

import com.hytt.hyadxopensdk.interfoot.HyAdXOpenSplashListener;

public class HyAdXOpenSplashAd extends HyAdXOpenAd {
    private final HyAdXOpenSplashListener listener;

    public HyAdXOpenSplashAd(Activity activity, String adId, int width, int height, HyAdXOpenSplashListener listener) {
        super(activity, adId);
        this.listener = listener;
    }

    @Override
    void loaded() {
        listener.onAdLoad();
    }

    @Override
    void failed(int code, String message) {
        listener.onError(code, message);
    }

    @Override
    void shown() {
        listener.onAdShow();
    }

    @Override
    void clicked() {
        listener.onAdClick();
    }

    @Override
    void closed() {
        listener.onAdClose();
    }
}
