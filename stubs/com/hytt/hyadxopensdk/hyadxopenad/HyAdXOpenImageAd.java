/*
 * Stand-in for HyAdX's (outside ad service) image ad (see HyAdXOpenAd).
 */
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;

import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

public class HyAdXOpenImageAd extends HyAdXOpenAd {
    private final HyAdXOpenListener listener;

    public HyAdXOpenImageAd(Activity activity, String adId, int style, int width, int height, int imageWidth, int imageHeight, HyAdXOpenListener listener) {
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
