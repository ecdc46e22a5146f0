/*
 * Stand-in for HyAdX's (outside ad service) banner ad (see HyAdXOpenAd).
 */
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;

import com.hytt.hyadxopensdk.interfoot.HyAdXOpenBannerListener;

public class HyAdXOpenBannerAd extends HyAdXOpenAd {
    private final HyAdXOpenBannerListener listener;

    public HyAdXOpenBannerAd(Activity activity, String adId, int width, int height, HyAdXOpenBannerListener listener) {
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
