/*
 * Implements the InterstitialAd2 contract by loading a banner view through an AdbAdapter mediation
 * adapter and inserting that view into a caller-supplied container. load reads sync settings and
 * config from the extras map, prepares the shared ReportingListener and requests the banner;
 * adapter callbacks set the loaded flag and report timing and events through that listener. show2
 * relies on a completed load, since it takes the adapter's banner view and attaches it. release
 * destroys the adapter and clears the loaded state and listener.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.sadads.adb.AdbAdapter;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdMobBannerAd implements InterstitialAd2 {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.LOG_TAG);
    /**
     * Set by the adapter's onAdLoaded callback and cleared by release; it is the whole answer of
     * isReady2.
     */
    private boolean loaded = false;
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    /**
     * Default autoplay value used by show2 when the request gives none; copied from the config's
     * auto-refresh flag at load.
     */
    private boolean testMode = false;
    private String adUnitId;
    /**
     * One adapter per instance, so every show2 asks the same adapter for its banner view.
     */
    private final MediationBannerAdapter adapter = new AdbAdapter();
    private SyncSettings adData;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> extras, AdListener2<Ad> adListener) {
        final AdConfig2 config = AdUtils.parseAdConfig2(extras);

        adData = AdUtils.parseSyncSettings(extras);
        Bundle customEventExtras = new Bundle();
        // The adapter receives the fourth sync-settings text under pubid and the third text as its
        // subtype.
        customEventExtras.putString("pubid", adData.getFourthText());
        customEventExtras.putString(AdbAdapter.SUB_TYPE, adData.getThirdText());

        Bundle adbExtras = new Bundle();

        // The size from extras is resolved against a fallback chosen by subtype: the native
        // express subtype falls back to 320 by 250, any other subtype to MEDIUM_RECTANGLE.
        AdSize bannerAdSize = AdUtils.resolveAdSize(
                AdUtils.getSize(extras),
                AdbAdapter.SUB_TYPE_NATIVE_EXPRESS.equals(adData.getThirdText()) ? new AdSize(320, 250) : AdSize.MEDIUM_RECTANGLE);
        testMode = config.isAutoRefresh();
        adUnitId = adData.getFourthText();
        // The listener is prepared before the request so it is ready whenever the adapter's first
        // callback arrives.
        callbacks.setNext(adListener);
        callbacks.applyConfig(extras);
        callbacks.setActiveUnit(AdMobBannerAd.this);

        // Taken on the monotonic elapsed-realtime clock; each load callback reports the
        // difference, e.g. a start at 4000 and a load at 5200 reports 1200 milliseconds.
        final long startTime = SystemClock.elapsedRealtime();
        adapter.requestBannerAd(context, new MediationBannerListener() {
            @Override
            public void zza(MediationBannerAdapter adapter, String source, String message) {
            }

            @Override
            public void onAdLoaded(MediationBannerAdapter adapter) {
                loaded = true;
                callbacks.reportLoadDelayed(AdMobBannerAd.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdFailedToLoad(MediationBannerAdapter adapter, int i) {
                // A failed load leaves loaded false, so isReady2 keeps returning false.
                callbacks.reportShowDelayed(AdMobBannerAd.this, i, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdClosed(MediationBannerAdapter adapter) {
                callbacks.reportClosed(AdMobBannerAd.this);
            }

            @Override
            public void onAdLeftApplication(MediationBannerAdapter adapter) {
                callbacks.onLeftApplication(AdMobBannerAd.this);
            }

            @Override
            public void onAdClicked(MediationBannerAdapter adapter) {
                callbacks.reportClicked(AdMobBannerAd.this);
            }

            @Override
            public void onAdOpened(MediationBannerAdapter adapter) {
            }
        }, customEventExtras, bannerAdSize,
                AdUtils.createMediationRequest(context, AdUtils.getTestDeviceId(extras)),
                adbExtras);
    }

    @Override
    public boolean isReady2() {
        return loaded;
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.KEY_AD_DATA.equals(key)) {
            return adData;
        } else if (EncryptedStrings.KEY_AD_UNIT_ID.equals(key)) {
            return adUnitId;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> delegateCallbacks) {
        // The request must be non-null here; a missing container ends show2 before any listener is
        // set.
        final ViewGroup container = adRequest.getContainer();
        if (container == null) {
            return;
        }

        // The delegate listener is replaced on each show, so later events reach the current
        // caller.
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(delegateCallbacks);
        View adView = adapter.getBannerView();
        // For cacheable requests the container is made visible before the view is placed.
        if (adRequest.isCacheable()) {
            container.setVisibility(View.VISIBLE);
        }

        // With auto-refresh every child except this banner is removed, so a refreshed ad replaces
        // the previous one.
        if (adRequest.isAutoRefresh()) {
            ViewUtils.removeOtherViews(container, adView);
        }

        // A banner already in this container is left as is, so a repeated show2 does not attach it
        // again.
        if (adView.getParent() == container) {
            return;
        }

        // An explicit autoplay value in the request wins over the load-time default.
        final boolean autoPlay = adRequest.getAutoPlay() != null ? adRequest
                .getAutoPlay() : testMode;

        AdUtils.attachView(logger, AD_FORMAT, adView,
                AdMobBannerAd.this, callbacks, autoPlay, null);

        // detachFromParent runs before addView so that the view can be added to the new container.
        ViewUtils.detachFromParent(adView);
        container.addView(adView);
    }

    @Override
    public void release() {
        adapter.onDestroy();
        // isReady2 reports false until another load succeeds.
        loaded = false;
        callbacks.reset();
    }

    @Override
    public void pause() {
        adapter.onPause();
    }

    @Override
    public void resume() {
        adapter.onResume();
    }
}
