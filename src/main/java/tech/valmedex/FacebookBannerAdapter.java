/*
 * Wraps an FbAdapter mediation banner behind the InterstitialAd2 interface. load parses server
 * settings from params, passes their fourth text as "pubid", resolves a size and requests a
 * banner. The SDK callbacks set the loaded flag and forward events through a ReportingListener,
 * with times measured from the request. show2 later places the SDK's banner view into the
 * request's container. pause and resume go straight to the wrapped adapter. release destroys it
 * and clears both the loaded flag and the reporter.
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
import com.sadads.fb.FbAdapter;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Banner fill ad adapter to support admob.
 */
public class FacebookBannerAdapter implements InterstitialAd2 {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.LOGGER_NAME);

    /**
     * Set only by the SDK load callback and cleared by release; isReady2 returns it as is.
     */
    private boolean loaded = false;
    /**
     * Holds two targets: the load listener through setNext and the show listener through
     * setDelegate, which show2 replaces.
     */
    private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();

    /**
     * Copied from the ad config's auto-refresh flag at load; show2 uses it as the attach flag when
     * the request gives no auto-play value.
     */
    private boolean testMode = false;
    private SyncSettings serverParams;
    private String placementId;

    private final MediationBannerAdapter adapter = new FbAdapter();

    @Override
    public void load(final Context context, final AdRequest3 request2, final Map<String, Object> params, final AdListener2<Ad> listener) {
        // Config and server settings are both parsed from the same params map; serverParams is
        // kept for getExtra.
        final AdConfig2 adConfig2 = AdUtils.parseAdConfig2(params);
        serverParams = AdUtils.parseSyncSettings(params);
        final Bundle serverExtras = new Bundle();
        serverExtras.putString("pubid", serverParams.getFourthText());

        // Size comes from params, with AdSize.BANNER passed as the fallback.
        final AdSize adMobSize = AdUtils.resolveAdSize(AdUtils.getSize(params), AdSize.BANNER);
        testMode = adConfig2.isAutoRefresh();
        placementId = serverParams.getFourthText();

        // Wiring and config happen before the request event is reported, and all before the SDK
        // request is made.
        callbacks.setNext(listener);
        callbacks.applyConfig(params);
        callbacks.onAdRequested(this);

        // Baseline for load and failure timings; elapsedRealtime is monotonic, so the deltas are
        // not shifted by wall-clock changes.
        final long startTime = SystemClock.elapsedRealtime();

        final MediationBannerListener mediationListener = new MediationBannerListener() {
            @Override
            public void onAdLoaded(MediationBannerAdapter adapter) {
                loaded = true;
                callbacks.reportLoadDelayed(FacebookBannerAdapter.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdFailedToLoad(MediationBannerAdapter adapter, int i) {
                // A load failure goes out through reportShowDelayed with the SDK error code and
                // elapsed milliseconds; loaded stays false.
                callbacks.reportShowDelayed(FacebookBannerAdapter.this, i, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void zza(MediationBannerAdapter adapter, String s, String s1) {
                // do nothing
            }

            @Override
            public void onAdOpened(MediationBannerAdapter adapter) {
                // do nothing
            }

            @Override
            public void onAdClosed(MediationBannerAdapter adapter) {
                callbacks.reportClosed(FacebookBannerAdapter.this);
            }

            @Override
            public void onAdLeftApplication(MediationBannerAdapter adapter) {
                callbacks.onLeftApplication(FacebookBannerAdapter.this);
            }

            @Override
            public void onAdClicked(MediationBannerAdapter adapter) {
                callbacks.reportClicked(FacebookBannerAdapter.this);
            }
        };

        // The mediation request is built with a null second argument, and an empty bundle is
        // passed for network extras.
        adapter.requestBannerAd(context, mediationListener, serverExtras, adMobSize, AdUtils.createMediationRequest(context, null), new Bundle());
    }

    @Override
    public boolean isReady2() {
        return loaded;
    }

    @Override
    public Object getExtra(String name) {
        // Lookup by key: server settings, placement id, or null for anything else. A null name
        // also gives null, because equals is called on the constant.
        if (EncryptedStrings.KEY_SERVER_PARAMS.equals(name)) {
            return serverParams;
        } else if (EncryptedStrings.KEY_PLACEMENT_ID.equals(name)) {
            return placementId;
        } else {
            return null;
        }
    }

    @Override
    public void show2(AdRequest3 request, final AdListener2<Ad> listener) {
        // With no container, show2 returns before the show listener is installed, and nothing is
        // reported.
        ViewGroup container = request.getContainer();
        if (container == null) return;

        callbacks.setUnitId(request != null ? request.getAdUnitId() : null);
        callbacks.setDelegate(listener);

        final View bannerView = adapter.getBannerView();

        // For cacheable requests the container is forced visible.
        if (request.isCacheable()) {
            container.setVisibility(View.VISIBLE);
        }

        // With auto-refresh, every other child is cleared from the container and only the banner
        // view is kept.
        if (request.isAutoRefresh()) {
            ViewUtils.removeOtherViews(container, bannerView);
        }

        // Avoid adding the same view twice.
        if (bannerView.getParent() == container) return;

        // An explicit auto-play value from the request wins. For example, getAutoPlay() null with
        // testMode true passes true.
        boolean autoPlayOrStat = (request.getAutoPlay() != null ? request.getAutoPlay() : testMode);
        AdUtils.attachView(LOG, AD_FORMAT, bannerView, this, callbacks, autoPlayOrStat, null);
        // Any previous parent must be dropped first, because addView throws IllegalStateException
        // for a view that already has a parent.
        ViewUtils.detachFromParent(bannerView);

        container.addView(bannerView);
    }

    @Override
    public void release() {
        // The adapter is destroyed and loaded is cleared, so isReady2 reports false until another
        // load succeeds.
        adapter.onDestroy();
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
