/*
 * Stand-in for HyAdX's (outside ad service) splash ad (see HyAdXOpenAd).
 */
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;

import com.hytt.hyadxopensdk.interfoot.HyAdXOpenSplashListener;

public class HyAdXOpenSplashAd extends HyAdXOpenAd {
    public HyAdXOpenSplashAd(Activity activity, String adId, int width, int height, HyAdXOpenSplashListener listener) {
        super(activity, adId, listener);
    }
}
