/*
 * Requests one AppLovin interstitial from an SDK instance built out of the params, then shows it
 * in an SDK dialog. Load, show, click and close events all go through one ReportingListener. load
 * must run first: it stores the application context, the SDK instance and the parsed SyncSettings,
 * and its load callback stores the ad that isReady2 and show2 depend on. show2 points the listener
 * at the caller's delegate. release drops the ad, so isReady2 turns false again.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplovinInterstitialAdapter implements BannerAd {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private AppLovinSdk sdk;
    private Context context;
    /**
     * Set only by the load callback. It is null before an ad arrives and again after release, and
     * isReady2 and show2 test exactly that.
     */
    private AppLovinAd ad;
    /**
     * Deadline copied from the parsed SyncSettings; only getExtra reads it back.
     */
    private Long timeout;
    private SyncSettings config;
    /**
     * One listener reused for every load and show: load sets its next listener, show2 its
     * delegate, and release resets it.
     */
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();

    @Override
    public void load(Context context, AdRequest3 adRequest, final Map<String, Object> params, AdListener2<Ad> listener) {
        AdConfig3 adConfig3 = AdUtils.parseAdConfig3(params);
        this.config = AdUtils.parseSyncSettings(params);
        this.timeout = this.config.getDeadlineMillis();
        // The application context is kept because show2 later passes this field, not the caller's
        // context, to AppLovinInterstitialAd.create.
        this.context = context.getApplicationContext();
        String sdkKey = adConfig3.getSdkKey();
        // A null or empty sdk key fails at once with code 100001. The failure goes straight to the
        // given listener because callbacks has not been wired yet at this point.
        if (TextUtils.isEmpty(sdkKey)) {
            listener.onAdLoadFailed(this, 100001);
            return;
        }
        // createSdk receives the key, the zone id and the ad unit id under these three keys. The
        // zone id may be empty here; only the request choice below treats it specially.
        Bundle bundle = new Bundle();
        bundle.putString("sdkKey", adConfig3.getSdkKey());
        bundle.putString("zone_id", this.config.getFourthText());
        bundle.putString("placement", adRequest.getAdUnitId());


        sdk = AppLovinSdkHelper.createSdk(bundle, this.context);

        String zoneId = this.config.getFourthText();
        // The listener is wired and configured before the request is made, so the asynchronous
        // load callbacks already have somewhere to report.
        callbacks.setNext(listener);
        callbacks.applyConfig(params);
        callbacks.onAdClosed(this);

        // Captured once so both callbacks log the milliseconds elapsed since the request.
        final long start = SystemClock.elapsedRealtime();
        AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {


            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                logger.debug("ApplovinInterstitialAdapter adReceived take:" + (SystemClock.elapsedRealtime() - start));
                // The ad is stored before the report goes out, so a listener that checks isReady2
                // or calls show2 from inside the callback already sees it.
                ad = appLovinAd;
                callbacks.onAdOpened(ApplovinInterstitialAdapter.this);

            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                logger.debug("ApplovinInterstitialAdapter failedToReceiveAd(" + errorCode + ") take:" + (SystemClock.elapsedRealtime() - start));
                callbacks.onAdLoadFailed(ApplovinInterstitialAdapter.this, errorCode);
            }
        };
        // The config's fourth text picks the request. A non-empty value asks for the next ad in
        // that zone; an empty one, for example "", falls back to a generic ad of interstitial
        // size.
        if (!TextUtils.isEmpty(zoneId)) {
            sdk.getAdService().loadNextAdForZoneId(zoneId, loadListener);
        } else {
            sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, loadListener);

        }
    }

    @Override
    public boolean isReady2() {
        return ad != null;
    }

    @Override
    public Object getExtra(String key) {
        // Each key maps to one of two EncryptedStrings constants, giving the config or the
        // timeout. Any other key, including null, yields null, since equals is called on the
        // constant.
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
        // Unit id and delegate are set before the ad check, so even the 100008 failure reaches the
        // listener passed to this call.
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(listener);

        if (ad == null) {
            callbacks.onAdFailed(this, 100008);
            return;
        }

        // A fresh dialog with fresh listeners is built on every show2 call.
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, context);

        // Hiding the dialog is the user closing the ad.
        dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                callbacks.reportClosed(ApplovinInterstitialAdapter.this);
            }
        });

        dialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                callbacks.reportClicked(ApplovinInterstitialAdapter.this);
            }
        });

        dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {
            }

            // Video end counts as a close only when the config's third text matches the expected
            // value. Together with adHidden this can report the close twice.
            @Override
            public void videoPlaybackEnded(AppLovinAd playedAd, double percentViewed, boolean fullyWatched) {
                // The config read here is the one set by the most recent load.
                if (EncryptedStrings.encryptedString173.equals(ApplovinInterstitialAdapter.this.config.getThirdText())) {
                    callbacks.reportClosed(ApplovinInterstitialAdapter.this);
                }

            }
        });

        // onAdLoaded is reported as soon as showAndRender returns, not from adDisplayed, which is
        // empty.
        dialog.showAndRender(ad);
        callbacks.onAdLoaded(this);
    }


    @Override
    public void release() {
        // Only the ad reference and the listener state are cleared; the SDK instance and any
        // dialog are left as they are.
        ad = null;
        callbacks.reset();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
