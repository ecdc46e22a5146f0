/*
 * Preloads an AppLovin incentivized interstitial for the configured zone and shows it with reward,
 * playback, display and click listeners, relaying events through one ReportingListener. The SDK
 * object itself holds the preloaded ad, so readiness is asked of it rather than tracked in a
 * field. load must run before show2, since show2 relies on the stored context and ad object.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplovinRewardedAdapter implements NativeAd2 {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private AppLovinSdk sdk;
    private Context context;
    private Long timeout;
    /**
     * Created in load for the zone id. There is no separate AppLovinAd field, because this object
     * keeps the preloaded ad itself.
     */
    private AppLovinIncentivizedInterstitial ad;
    private SyncSettings config;
    private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();

    @Override
    public void load(Context context, AdRequest3 adRequest, final Map<String, Object> params, AdListener2<Ad> listener) {
        AdConfig3 adConfig3 = AdUtils.parseAdConfig3(params);

        this.config = AdUtils.parseSyncSettings(params);
        this.timeout = this.config.getDeadlineMillis();
        this.context = context.getApplicationContext();
        // Final so the load callbacks can include it in their log lines. It is read before the key
        // check and may be empty.
        final String zoneId = this.config.getFourthText();
        String sdkKey = adConfig3.getSdkKey();
        // Same early failure as the interstitial adapter: code 100001, sent to the raw listener
        // before callbacks is wired.
        if (TextUtils.isEmpty(sdkKey)) {
            listener.onAdLoadFailed(this, 100001);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("sdkKey", adConfig3.getSdkKey());
        bundle.putString("zone_id", this.config.getFourthText());
        bundle.putString("placement", adRequest.getAdUnitId());


        sdk = AppLovinSdkHelper.createSdk(bundle, this.context);

        // A new incentivized object replaces any earlier one on each load that gets past the key
        // check.
        ad = AppLovinIncentivizedInterstitial.create(zoneId, sdk);
        callbacks.setNext(listener);
        callbacks.applyConfig(params);
        callbacks.onAdClosed(this);

        final long start = SystemClock.elapsedRealtime();
        // adReceived does not keep the AppLovinAd it receives; later readiness comes only from
        // ad.isAdReadyToDisplay.
        ad.preload(new AppLovinAdLoadListener() {

            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                logger.debug("ApplovinRewardedAdapter adReceived(" + zoneId + ") take:" + (SystemClock.elapsedRealtime() - start));
                callbacks.onAdOpened(ApplovinRewardedAdapter.this);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                logger.debug("ApplovinRewardedAdapter failedToReceiveAd(" + zoneId + ") errorCode:" + errorCode + " take:" + (SystemClock.elapsedRealtime() - start));
                callbacks.onAdLoadFailed(ApplovinRewardedAdapter.this, errorCode);
            }
        });
    }

    @Override
    public boolean isReady2() {
        // Null until the first load that passes the key check. After that the SDK's own ready flag
        // decides.
        return ad != null && ad.isAdReadyToDisplay();
    }

    @Override
    public Object getExtra(String key) {
        Object obj = null;
        if (EncryptedStrings.encryptedString155.equals(key)) {
            obj = this.config;
        } else if (EncryptedStrings.encryptedString171.equals(key)) {
            obj = this.timeout;
        }
        return obj;
    }

    /**
     * Fails with 100008 when there is no object or no ready ad. A verified reward is one coin.
     */
    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        // Unit id and delegate are set before the readiness check, so the failure below goes to
        // this call's listener.
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(listener);

        if (ad == null || !ad.isAdReadyToDisplay()) {
            callbacks.onAdFailed(this, 100008);
            return;
        }

        // The four listeners passed are reward, playback, display and click, in that order. Only
        // verified reward, hidden and clicked events report anything.
        ad.show(context, new AppLovinAdRewardListener() {
            @Override
            public void userRewardVerified(AppLovinAd ad, Map response) {
                // The response map is ignored; each verification reports a new CoinReward.
                callbacks.onReward(ApplovinRewardedAdapter.this, new CoinReward());
            }

            @Override
            public void userOverQuota(AppLovinAd appLovinAd, Map map) {

            }

            @Override
            public void userRewardRejected(AppLovinAd ad, Map response) {
            }

            @Override
            public void validationRequestFailed(AppLovinAd appLovinAd, int i) {

            }
        }, new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd playedAd, double percentViewed, boolean fullyWatched) {
            }
        }, new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                callbacks.reportClosed(ApplovinRewardedAdapter.this);
            }
        }, new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                callbacks.reportClicked(ApplovinRewardedAdapter.this);
            }
        });
        // Reported right after show returns, regardless of whether the ad has displayed yet.
        callbacks.onAdLoaded(this);
    }


    @Override
    public void release() {
        // Only the listener state is reset. The ad object is kept, so isReady2 can still return
        // true after release.
        callbacks.reset();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
