/*
 * Builds and starts loading a Baidu InterstitialAd in load. show2 then presents it in an activity
 * found at show time. SDK callbacks are relayed through one ReportingListener, whose delegate
 * show2 swaps in. release destroys the SDK object and drops it.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Interstitial adapter over the Baidu SDK, exposed as BannerAd. It uses the SDK's own readiness
 * check.
 */
public class BaiduInterstitialAdapter implements BannerAd {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    private InterstitialAd ad;
    private Long timeout;
    private Context context;
    private SyncSettings config;

    private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();


    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> params, AdListener2<Ad> listener) {
        this.context = context.getApplicationContext();
        this.config = AdUtils.parseSyncSettings(params);
        this.timeout = this.config.getDeadlineMillis();

        callbacks.setNext(listener);
        callbacks.applyConfig(params);
        callbacks.onAdClosed(this);


        String adId = this.config.getFourthText();

        // Built with the caller's context, while the stored field holds the application context.
        InterstitialAd newAd = new InterstitialAd(context, adId);
        newAd.setListener(new InterstitialAdListener() {
            public void onAdReady() {
                // The SDK callbacks map as follows: ready to onAdOpened, click to onAdCompleted,
                // and dismiss to onAdImpression.
                callbacks.onAdOpened(BaiduInterstitialAdapter.this);
            }

            public void onAdPresent() {
            }

            public void onAdClick(InterstitialAd interstitialAd) {
                callbacks.onAdCompleted(BaiduInterstitialAdapter.this);
            }

            public void onAdDismissed() {
                logger.debug("onAdDismissed");
                callbacks.onAdImpression(BaiduInterstitialAdapter.this);
            }

            public void onAdFailed(String reason) {
                logger.debug("onAdFailed:" + reason);
                // The reason text is only logged; every failure is reported as NO_FILL.
                callbacks.onAdLoadFailed(BaiduInterstitialAdapter.this, RuntimeUtils.ErrorCodes.NO_FILL);
            }
        });

        logger.debug("BaiduMediationInterstitial loadAd adId:" + adId);
        newAd.loadAd();
        // The field is assigned after loadAd returns, so a callback fired during loadAd would
        // still see isReady2 as false.
        this.ad = newAd;


    }

    @Override
    public boolean isReady2() {
        return this.ad != null && this.ad.isAdReady();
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


    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(listener);
        // Only null is checked here, not isAdReady, so an ad still loading is passed on to showAd.
        if (this.ad == null) {
            callbacks.onAdFailed(this, 100008);
            return;
        }
        // The activity that AdManager tracks is preferred. Otherwise AdUtils.findActivity is
        // asked, using the application context.
        Activity activity = AdManager.getInstance(context).getCurrentActivity();
        if (activity != null) {
            this.ad.showAd(activity);
        } else {
            this.ad.showAd(AdUtils.findActivity(this.context));
        }
        // Reported right after showAd returns.
        callbacks.onAdLoaded(this);
    }


    @Override
    public void release() {
        if (this.ad != null) {
            // The object is destroyed and then cleared, so isReady2 returns false until the next
            // load.
            this.ad.destroy();
        }
        this.ad = null;
        callbacks.reset();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
