/*
 * Wraps a TaurusX InterstitialAd as a BannerAd unit. Each load creates a new SDK ad from the sync
 * settings and forwards its events to a ReportingListener owned by this instance. show2 shows only
 * a ready ad, on the current Activity when AdManager has one, and then reports that the show was
 * requested. release destroys the ad.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.taurusx.ads.core.api.ad.InterstitialAd;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.AdListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaurusXInterstitialAd implements BannerAd {

    private static final Logger logger = LoggerFactory.getLogger(AdConst.LOGGER_NAME);
    private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();
    private InterstitialAd interstitialAd;
    /**
     * Application context saved by load and used by show2 to reach AdManager.
     */
    private Context appContext;
    private String channelName;
    /**
     * Deadline from the settings, which getExtra returns under EXTRA_LOADED_AT.
     */
    private Long createdAt;
    private SyncSettings config;

    public TaurusXInterstitialAd() {
    }

    @Override
    public void load(final Context context, final AdRequest3 adRequest, final Map<String, Object> request, final AdListener2<Ad> callbacks) {

        appContext = context.getApplicationContext();
        config = AdUtils.parseSyncSettings(request);
        createdAt = config.getDeadlineMillis();
        // Wired before the ad is created, so every SDK event reaches the caller's listener through
        // this instance's ReportingListener.
        this.callbacks.setNext(callbacks);
        this.callbacks.applyConfig(request);
        this.callbacks.setActiveUnit(this);

        final String adId = config.getFourthText();
        channelName = config.getThirdText();
        if (TextUtils.isEmpty(channelName) || "null".equalsIgnoreCase(channelName)) {
            channelName = AdConst.DEFAULT_CHANNEL_NAME;
        }
        final InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(adId);
        // Muted when the settings flag is set.
        ad.setMuted(config.isFlagged());
        ad.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(final AdError errorCode) {
                TaurusXInterstitialAd.this.callbacks.onAdLoadFailed(TaurusXInterstitialAd.this, errorCode.getCode());
            }

            @Override
            public void onAdLoaded() {
                TaurusXInterstitialAd.this.callbacks.onAdOpened(TaurusXInterstitialAd.this);
            }

            @Override
            public void onAdShown() {
                TaurusXInterstitialAd.this.callbacks.onAdShown(TaurusXInterstitialAd.this);
            }

            @Override
            public void onAdClicked() {
                TaurusXInterstitialAd.this.callbacks.onAdCompleted(TaurusXInterstitialAd.this);
            }

            @Override
            public void onAdClosed() {
                // Grants a CoinReward, before the close is reported, only when the sixth text
                // matches REWARD_ON_CLOSE_PLACEMENT ignoring case. config is read at close time,
                // so the settings of the latest load decide.
                if (config != null && AdConst.REWARD_ON_CLOSE_PLACEMENT.equalsIgnoreCase(config.getSixthText())) {
                    TaurusXInterstitialAd.this.callbacks.onRewarded(TaurusXInterstitialAd.this, new CoinReward());
                }
                TaurusXInterstitialAd.this.callbacks.onAdImpression(TaurusXInterstitialAd.this);
            }
        });

        logger.debug("TaurusxMediationInterstitial loadAd adId:" + adId);
        ad.loadAd();
        // Assigned only after loadAd returns, so isReady2 stays false until then.
        interstitialAd = ad;
    }

    @Override
    public boolean isReady2() {
        // Null until load returns and after release, so this is false then.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public Object getExtra(final String key) {
        if(AdConst.EXTRA_CONFIG.equals(key)) {
            return config;
        }
        else if(AdConst.EXTRA_LOADED_AT.equals(key)) {
            return createdAt;
        }
        return null;
    }

    @Override
    public void show2(final AdRequest3 request, final AdListener2<Ad> callbacks) {
        this.callbacks.setUnitId(request != null ? request.getAdUnitId() : null);
        this.callbacks.setDelegate(callbacks);
        // Code 100008 covers three cases: no ad, an ad that isn't ready yet, and an ad already
        // released.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            this.callbacks.onAdShowFailed(this, 100008);
            return;
        }
        // Uses the SDK's own show when AdManager has no current Activity.
        final Activity context = AdManager.getInstance(appContext).getCurrentActivity();
        if (context != null) {
            interstitialAd.show(context);
        } else {
            interstitialAd.show();
        }
        // Reported once show has been called; the SDK's onAdShown is forwarded separately as
        // onAdShown.
        this.callbacks.onShowRequested(this);
    }

    @Override
    public void release() {
        // Destroy is skipped when nothing was loaded, but the field is cleared and the listener
        // reset either way.
        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
        callbacks.reset();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

}
