/*
 * Loads either a full-screen video or a splash ad from the Bytedance open ad SDK for one slot and
 * relays its events through a ReportingListener chain. load parses the sync settings from the ad
 * config and wires the caller's listener into the chain. It then picks the ad kind from the
 * settings' third text, falling back to the full-screen kind when that text is empty or the
 * literal "null". A successful load stores the SDK ad object, which isReady2 reports on. show2
 * presents video in an Activity and a splash by adding its view to the request's primary
 * container, and release drops the object.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BytedanceInterstitialAdapter implements BannerAd {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    /**
     * Application context kept from load. show2 uses it to find an Activity to show video in.
     */
    private Context appContext;
    /**
     * Parsed again at each load. getExtra returns it, and the video close handler reads its sixth
     * text to decide whether to report a reward.
     */
    private SyncSettings config;

    /**
     * Ad kind chosen in load. A value that matches neither branch there starts no SDK request, so
     * no load result is reported.
     */
    private String adType;
    /**
     * Holds a TTFullScreenVideoAd or a TTSplashAd once loaded, and null before that and after
     * release. show2 branches on its runtime type.
     */
    private Object adObject;
    /**
     * The settings' deadline-millis value, exposed through getExtra.
     */
    private Long placementId;
    /**
     * One chain per adapter instance: load sets its next listener, config and active unit, show2
     * sets its unit id and delegate, and release resets it.
     */
    private final ReportingListener<Ad> listeners = new ReportingListener<>();

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> adConfig, AdListener2<Ad> listener) {

        appContext = context.getApplicationContext();

        config = AdUtils.parseSyncSettings(adConfig);
        placementId = config.getDeadlineMillis();

        AdListener2<Ad> ad = listener;

        // The chain gets its next listener, config and active unit before any SDK callback can
        // fire, so these calls come before the SDK request.
        listeners.setNext(ad);
        listeners.applyConfig(adConfig);
        listeners.setActiveUnit(this);

        final TTAdManager adManager = TTAdSdk.getAdManager();
        // If the SDK manager is not initialized, the load fails at once with code 100001 and
        // nothing is requested.
        if (adManager == null) {
            LOG.debug("BytedanceMediationInterstitial onFailed not inited");
            listeners.reportLoadFailed(this, 100001);
            return;
        }

        String slotId = config.getFourthText();
        adType = config.getThirdText();

        // A missing type, or the string "null" in any letter case, falls back to the value that
        // selects the full-screen video load below.
        if (TextUtils.isEmpty(adType) || "null".equalsIgnoreCase(adType)) {
            adType = EncryptedStrings.encryptedString177;
        }

        // Both ad kinds use the same slot: the settings' fourth text as code id, deep links
        // allowed, and a 1080 by 1920 accepted image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920).build();

        final TTAdNative ttan = adManager.createAdNative(context);

        if (EncryptedStrings.encryptedString177.equalsIgnoreCase(adType)) {
            ttan.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LOG.debug("BytedanceMediationInterstitial onError:" + code + ":" + message);
                    listeners.reportLoadFailed(BytedanceInterstitialAdapter.this, code);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    LOG.debug("BytedanceMediationInterstitial onFullScreenVideoAdLoad");
                    // adObject is set before reportLoaded, so isReady2() already returns true when
                    // the listener hears of the load.
                    adObject = ttFullScreenVideoAd;

                    ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            LOG.debug("BytedanceMediationInterstitial onAdShow");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            LOG.debug("BytedanceMediationInterstitial onAdVideoBarClick");

                            listeners.reportClicked(BytedanceInterstitialAdapter.this);
                        }

                        @Override
                        public void onAdClose() {
                            LOG.debug("BytedanceMediationInterstitial onAdClose");
                            // On close, a reward is reported first, and only when the settings'
                            // sixth text matches the fixed value, case-insensitively. Closed is
                            // always reported after it.
                            if (config != null && EncryptedStrings.encryptedString139.equalsIgnoreCase(config.getSixthText())) {
                                listeners.reportRewarded(BytedanceInterstitialAdapter.this, new CoinReward());
                            }
                            listeners.reportClosed(BytedanceInterstitialAdapter.this);
                        }

                        @Override
                        public void onVideoComplete() {
                            LOG.debug("BytedanceMediationInterstitial onVideoComplete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            LOG.debug("BytedanceMediationInterstitial onSkippedVideo");
                        }
                    });
                    listeners.reportLoaded(BytedanceInterstitialAdapter.this);
                }

                @Override
                public void onFullScreenVideoCached() {
                    LOG.debug("BytedanceMediationInterstitial onFullScreenVideoCached");
                }
            });
        } else if (EncryptedStrings.encryptedString179.equalsIgnoreCase(adType)) {
            ttan.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

                @Override
                public void onError(int code, String message) {
                    LOG.debug("BytedanceMediationInterstitial onError:" + code + ":" + message);
                    listeners.reportLoadFailed(BytedanceInterstitialAdapter.this, code);
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    LOG.debug("BytedanceMediationInterstitial onSplashAdLoad");
                    adObject = ttSplashAd;
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        // skipped makes the close report one-shot: whichever of skip or time-over
                        // comes first reports closed, and the later one is ignored.
                        boolean skipped = false;

                        @Override
                        public void onAdShow(View view, int i) {
                            LOG.debug("BytedanceMediationInterstitial onAdShow");
                            listeners.reportImpression(BytedanceInterstitialAdapter.this);
                        }

                        @Override
                        public void onAdClicked(View view, int i) {
                            LOG.debug("BytedanceMediationInterstitial onAdClicked");
                            listeners.reportClicked(BytedanceInterstitialAdapter.this);
                        }

                        @Override
                        public void onAdSkip() {
                            LOG.debug("BytedanceMediationInterstitial onAdSkip");
                            if (!skipped) {
                                skipped = true;
                                listeners.reportClosed(BytedanceInterstitialAdapter.this);
                            }
                        }

                        @Override
                        public void onAdTimeOver() {
                            LOG.debug("BytedanceMediationInterstitial onAdTimeOver");
                            if (!skipped) {
                                skipped = true;
                                listeners.reportClosed(BytedanceInterstitialAdapter.this);
                            }
                        }
                    });
                    listeners.reportLoaded(BytedanceInterstitialAdapter.this);
                }

                @Override
                public void onTimeout() {
                    LOG.debug("BytedanceMediationInterstitial onTimeout");
                    // A load timeout is reported as ErrorCodes.NO_PROPER_AD rather than as an SDK
                    // error code.
                    listeners.reportLoadFailed(BytedanceInterstitialAdapter.this, ErrorCodes.NO_PROPER_AD);
                }
            });
        }

    }

    @Override
    public boolean isReady2() {
        return adObject != null;
    }

    @Override
    public Object getExtra(String key) {
        // Two keys are answered, one for the parsed settings and one for placementId. Any other
        // key, including null, yields null.
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return config;
        } else if (EncryptedStrings.encryptedString171.equals(key)) {
            return placementId;
        } else {
            return null;
        }
    }

    @Override
    public void release() {
        // Dropping the ad makes isReady2() false. The listener chain is reset for the next load.
        adObject = null;
        listeners.reset();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        // Unit id and delegate are set before the ready check, so even a show failure is reported
        // through this call's listener.
        listeners.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        listeners.setDelegate(listener);

        // Nothing loaded, or already released, gives show-failed code 100008.
        if (adObject == null) {
            listeners.reportShowFailed(this, 100008);
            return;
        }

        // Video needs an Activity. The manager's current Activity is preferred, and when it is
        // null one is looked up from the application context.
        Activity activity = AdManager.getInstance(appContext).getCurrentActivity();
        if (adObject instanceof TTFullScreenVideoAd) {
            if (activity != null) {
                ((TTFullScreenVideoAd) adObject).showFullScreenVideoAd(activity);
            } else {
                ((TTFullScreenVideoAd) adObject).showFullScreenVideoAd(AdUtils.findActivity(appContext));
            }
            // Shown is reported as soon as the show call returns, because the SDK's onAdShow for
            // video only logs.
            listeners.reportShown(this);
        }
        // A splash is embedded rather than launched, so it needs the request's primary container.
        // A null request fails with 100008.
        if (adObject instanceof TTSplashAd) {
            if (adRequest == null) {
                listeners.reportShowFailed(this, 100008);
                return;
            }
            adRequest.getPrimaryContainer().addView(((TTSplashAd) adObject).getSplashView());
            listeners.reportShown(this);
        }
    }
}
