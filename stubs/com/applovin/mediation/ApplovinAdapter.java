/*
 * Stand-in for AppLovin's Google-mediation adapter (outside ad service, not rebuilt): a banner for
 * the server parameters "sdkKey", "zone_id" and "placement". A zone id fills, an empty one fails
 * with AppLovinErrorCodes.NO_FILL (answer posted on the main looper). The banner view's click() is
 * the user's tap.
 */
package com.applovin.mediation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;

public class ApplovinAdapter implements MediationBannerAdapter {
    private Banner banner;

    @Override
    public void requestBannerAd(Context context, final MediationBannerListener listener, Bundle serverParameters,
                                AdSize adSize, MediationAdRequest mediationAdRequest, Bundle mediationExtras) {
        banner = new Banner(context, listener);
        AppLovinAdService.answer(!TextUtils.isEmpty(serverParameters.getString("zone_id")), new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                listener.onAdLoaded(ApplovinAdapter.this);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.onAdFailedToLoad(ApplovinAdapter.this, errorCode);
            }
        });
    }

    @Override
    public View getBannerView() {
        return banner;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /** The banner view. */
    public class Banner extends FrameLayout {
        private final MediationBannerListener listener;

        Banner(Context context, MediationBannerListener listener) {
            super(context);
            this.listener = listener;
        }

        /** The user taps the banner. */
        public void click() {
            listener.onAdClicked(ApplovinAdapter.this);
            listener.onAdLeftApplication(ApplovinAdapter.this);
        }
    }
}
