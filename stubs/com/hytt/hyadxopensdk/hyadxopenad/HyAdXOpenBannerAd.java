/*
 * Stand-in for HyAdX's (outside ad service) banner ad (see HyAdXOpenAd).
 */
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;

import com.hytt.hyadxopensdk.interfoot.HyAdXOpenBannerListener;

public class HyAdXOpenBannerAd extends HyAdXOpenAd {
    public HyAdXOpenBannerAd(Activity activity, String adId, int width, int height, HyAdXOpenBannerListener listener) {
        super(activity, adId, listener);
    }
}
