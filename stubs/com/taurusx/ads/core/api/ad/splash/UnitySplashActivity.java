/*
 * Stand-in for the TaurusX SDK's splash screen for Unity games: loads the splash unit into its own
 * screen and closes after the given time.
 */
package com.taurusx.ads.core.api.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.taurusx.ads.core.api.ad.SplashAd;
import com.taurusx.ads.core.api.ad.config.AdConfig;

public class UnitySplashActivity extends Activity {
    private static final String EXTRA_AD_UNIT_ID = "ad_unit_id";
    private static final String EXTRA_CLOSE_TIME = "close_time";
    private static final String EXTRA_MUTED = "muted";

    private SplashAd splashAd;

    public static void start(Context context, String adUnitId, int closeTime, AdConfig adConfig) {
        context.startActivity(new Intent(context, UnitySplashActivity.class)
                .putExtra(EXTRA_AD_UNIT_ID, adUnitId)
                .putExtra(EXTRA_CLOSE_TIME, closeTime)
                .putExtra(EXTRA_MUTED, adConfig != null && adConfig.isMuted())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        splashAd = new SplashAd(this);
        splashAd.setAdUnitId(getIntent().getStringExtra(EXTRA_AD_UNIT_ID));
        splashAd.setMuted(getIntent().getBooleanExtra(EXTRA_MUTED, true));
        splashAd.setContainer(container);
        splashAd.loadAd();
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, getIntent().getIntExtra(EXTRA_CLOSE_TIME, 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashAd.destroy();
    }
}
