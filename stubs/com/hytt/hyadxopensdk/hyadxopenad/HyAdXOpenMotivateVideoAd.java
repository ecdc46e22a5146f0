/*
 * Stand-in for HyAdX's (outside ad service) motivate (rewarded) video (see HyAdXOpenAd); watching to the
 * close grants the reward.
 */
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;

import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

public class HyAdXOpenMotivateVideoAd extends HyAdXOpenAd {
    private final HyAdXOpenListener listener;

    public HyAdXOpenMotivateVideoAd(Activity activity, String adId, HyAdXOpenListener listener) {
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
        listener.onVideoFinish();
        listener.onReward();
        listener.onAdClose();
    }
}
