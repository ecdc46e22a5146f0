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
        super(activity, adId, listener);
        this.listener = listener;
    }

    @Override
    public void close() {
        listener.onVideoFinish();
        listener.onReward();
        super.close();
    }
}
