/*
 * Stand-in for HyAdX's (outside ad service) image ad (see HyAdXOpenAd).
 */
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;

import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

public class HyAdXOpenImageAd extends HyAdXOpenAd {
    public HyAdXOpenImageAd(Activity activity, String adId, int style, int width, int height, int imageWidth, int imageHeight, HyAdXOpenListener listener) {
        super(activity, adId, listener);
    }
}
