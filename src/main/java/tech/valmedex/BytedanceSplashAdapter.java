/*
 * Loads a splash ad from the Bytedance open ad SDK and shows it by adding its view to the
 * request's primary container. Impression, click and a single close are relayed to a
 * ReportingListener chain. load parses the sync settings, wires the caller's listener into the
 * chain and requests a splash with the settings' fourth text as code id. The loaded TTSplashAd is
 * kept for isReady2 and show2 until release clears it.
 */
package tech.valmedex;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BytedanceSplashAdapter implements RewardAd {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    private Context appContext;
    private SyncSettings config;

    private String adType;
    /**
     * Typed Object, but load only ever sets it to a TTSplashAd. It is null before loading and
     * after release.
     */
    private Object splashAd;
    private Long placementId;
    private final ReportingListener<Ad> listeners = new ReportingListener<>();

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> adConfig, AdListener2<Ad> listener) {

        appContext = context.getApplicationContext();

        config = AdUtils.parseSyncSettings(adConfig);
        placementId = config.getDeadlineMillis();

        AdListener2<Ad> ad = listener;

        // Wired before the SDK request, so every outcome reaches the caller's listener, including
        // the immediate not-initialized failure.
        listeners.setNext(ad);
        listeners.applyConfig(adConfig);
        listeners.setActiveUnit(this);

        final TTAdManager adManager = TTAdSdk.getAdManager();
        // Without an initialized SDK manager, the load fails at once with code 100001.
        if (adManager == null) {
            LOG.debug("BytedanceMediationSplash onFailed not inited");
            listeners.reportLoadFailed(this, 100001);
            return;
        }

        String slotId = config.getFourthText();
        adType = config.getThirdText();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920).build();

        final TTAdNative ttan = adManager.createAdNative(context);

        ttan.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                LOG.debug("BytedanceMediationSplash onError:" + code + ":" + message);
                listeners.reportLoadFailed(BytedanceSplashAdapter.this, code);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                LOG.debug("BytedanceMediationSplash onSplashAdLoad");
                // Stored before reportLoaded so isReady2() is true by the time the listener hears
                // of it.
                splashAd = ttSplashAd;
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Guards against a double close: skip and time-over both end the splash, and
                    // only the first of them reports closed.
                    boolean skipped = false;

                    @Override
                    public void onAdShow(View view, int i) {
                        LOG.debug("BytedanceMediationSplash onAdShow");
                        // Impressions are reported from the SDK's onAdShow, not from show2.
                        listeners.reportImpression(BytedanceSplashAdapter.this);
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        LOG.debug("BytedanceMediationSplash onAdClicked");
                        listeners.reportClicked(BytedanceSplashAdapter.this);
                    }

                    @Override
                    public void onAdSkip() {
                        LOG.debug("BytedanceMediationSplash onAdSkip");
                        if (!skipped) {
                            skipped = true;
                            listeners.reportClosed(BytedanceSplashAdapter.this);
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        LOG.debug("BytedanceMediationSplash onAdTimeOver");
                        if (!skipped) {
                            skipped = true;
                            listeners.reportClosed(BytedanceSplashAdapter.this);
                        }
                    }
                });
                listeners.reportLoaded(BytedanceSplashAdapter.this);
            }

            @Override
            public void onTimeout() {
                LOG.debug("BytedanceMediationSplash onTimeout");
                // A load timeout is reported as ErrorCodes.NO_PROPER_AD rather than as an SDK
                // code.
                listeners.reportLoadFailed(BytedanceSplashAdapter.this, ErrorCodes.NO_PROPER_AD);
            }
        });
    }

    @Override
    public boolean isReady2() {
        return splashAd != null;
    }

    @Override
    public Object getExtra(String key) {

        // The settings or placementId for their two keys, and null for any other key.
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
        splashAd = null;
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
        // Set before the ready check, so the failure below reports through this call's listener.
        listeners.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        listeners.setDelegate(listener);

        if (splashAd == null) {
            listeners.reportShowFailed(this, 100008);
            return;
        }

        if (splashAd instanceof TTSplashAd) {
            // The splash view is added to the request's primary container, and shown is reported
            // right after the view is attached.
            adRequest.getPrimaryContainer().addView(((TTSplashAd) splashAd).getSplashView());
            listeners.reportShown(this);
        }
    }
}
