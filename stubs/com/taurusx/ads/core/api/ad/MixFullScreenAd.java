/*
 * Stand-in for the TaurusX SDK's mix full-screen ad: the project's MixFullScreenManager loads and
 * shows it.
 */
package com.taurusx.ads.core.api.ad;

import android.app.Activity;
import android.content.Context;

import tech.valmedex.MixFullScreenManager;

public class MixFullScreenAd extends MixFullScreenManager {
    public MixFullScreenAd(Context context) {
        super(context);
    }

    public void show(Activity activity) {
        showMixFullAd(activity, null);
    }
}
