/*
 * Stand-in for Facebook Audience Network's initialiser (outside ad service, not rebuilt).
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing in this stub; Audience Network starts its SDK here.
     */
    public static void initialize(Context context) {
    }
}
