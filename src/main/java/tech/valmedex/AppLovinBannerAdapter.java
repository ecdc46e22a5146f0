/*
 * Loads an AppLovin banner through the Google mediation banner adapter and places its view in the
 * caller's container. load checks for an SDK key, packs the key, zone and placement into a server
 * bundle and requests the banner. The load callback sets the flag that isReady2 returns. show2
 * then attaches the adapter's banner view to the request's container, and release, pause and
 * resume are passed on to the mediation adapter.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ApplovinAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppLovinBannerAdapter implements InterstitialAd2 {
    private static final Logger log = LoggerFactory.getLogger(EncryptedStrings.LOGGER_NAME);
    private boolean loaded = false;
    private final ReportingListener<Ad> listeners = new ReportingListener<>();
    private final MediationBannerAdapter bannerAdapter;
    private SyncSettings config;
    private String placementId;
    private boolean autoRefresh = false;

    public AppLovinBannerAdapter() {
        this.bannerAdapter = new ApplovinAdapter();
    }

    @Override
    public void load(final Context context,
                     AdRequest3 request,
                     Map<String, Object> parameters,
                     final AdListener2<Ad> listener) {
        AdConfig3 adConfig3 = AdUtils.parseAdConfig3(parameters);
        AdConfig2 adConfig2 = AdUtils.parseAdConfig2(parameters);
        config = AdUtils.parseSyncSettings(parameters);
        // Without an SDK key the caller's listener gets 100001 directly, no request is made and
        // the relay is not set up for this load.
        if (TextUtils.isEmpty(adConfig3.getSdkKey())) {
            listener.onAdLoadFailed(this, 100001);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sdkKey", adConfig3.getSdkKey());
        bundle.putString("zone_id", config.getFourthText());
        bundle.putString("placement", request.getAdUnitId());
        // The size from the parameters is resolved with MEDIUM_RECTANGLE passed as the default.
        AdSize targetSize = AdUtils.resolveAdSize(AdUtils.getSize(parameters), AdSize.MEDIUM_RECTANGLE);
        // The config's auto-refresh flag is kept as the fallback for whether the view plays, used
        // when a request sets no auto-play.
        autoRefresh = adConfig2.isAutoRefresh();
        placementId = config.getSixthText();
        listeners.setNext(listener);
        listeners.applyConfig(parameters);
        listeners.markLoading(AppLovinBannerAdapter.this);
        final long startTime = SystemClock.elapsedRealtime();
        bannerAdapter.requestBannerAd(context, new MediationBannerListener() {
            @Override
            public void onAdLoaded(MediationBannerAdapter mediationBannerAdapter) {
                loaded = true;
                listeners.reportLoadDelayed(AppLovinBannerAdapter.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdFailedToLoad(MediationBannerAdapter mediationBannerAdapter, int i) {
                listeners.reportShowDelayed(AppLovinBannerAdapter.this, i, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdOpened(MediationBannerAdapter mediationBannerAdapter) {
                // do nothing
            }

            @Override
            public void onAdClosed(MediationBannerAdapter mediationBannerAdapter) {
                listeners.onClosed(AppLovinBannerAdapter.this);
            }

            @Override
            public void onAdLeftApplication(MediationBannerAdapter mediationBannerAdapter) {
                listeners.onLeftApplication(AppLovinBannerAdapter.this);
            }

            @Override
            public void onAdClicked(MediationBannerAdapter mediationBannerAdapter) {
                listeners.onClicked(AppLovinBannerAdapter.this);
            }

            @Override
            public void zza(MediationBannerAdapter mediationBannerAdapter, String s, String s1) {
                // do nothing
            }
        }, bundle, targetSize, AdUtils.createMediationRequest(context, null), new Bundle());
    }

    @Override
    public boolean isReady2() {
        return loaded;
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.EXTRA_CONFIG.equals(key)) {
            return config;
        }
        if (EncryptedStrings.EXTRA_PLACEMENT_ID.equals(key)) {
            return placementId;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 request, AdListener2<Ad> listener) {
        ViewGroup container = request.getContainer();
        // Without a container nothing is shown and no failure is reported, and the relay's unit id
        // and delegate keep their old values.
        if (container == null) {
            return;
        }
        listeners.setUnitId(request != null ? request.getAdUnitId() : null);
        listeners.setDelegate(listener);
        View view = bannerAdapter.getBannerView();
        // Cacheable requests make the container visible again before the view is added.
        if (request.isCacheable()) {
            container.setVisibility(View.VISIBLE);
        }
        // For auto-refresh requests every other child is removed from the container, so the new
        // banner replaces the old one.
        if (request.isAutoRefresh()) {
            ViewUtils.removeOtherViews(container, view);
        }
        // A view already in this container was attached by an earlier show, so it is not attached
        // or added again.
        if (view.getParent() == container) {
            return;
        }
        boolean play = request.getAutoPlay() != null ? request.getAutoPlay() : autoRefresh;
        AdUtils.attachView(log, placementId, view, AppLovinBannerAdapter.this, listeners, play, null);
        // Android won't add a view that still has a parent, so the view is first detached from any
        // earlier container.
        ViewUtils.detachFromParent(view);
        container.addView(view);
    }

    @Override
    public void release() {
        bannerAdapter.onDestroy();
        // After release, isReady2 returns false until a new load succeeds.
        loaded = false;
        listeners.reset();
    }

    @Override
    public void pause() {
        bannerAdapter.onPause();
    }

    @Override
    public void resume() {
        bannerAdapter.onResume();
    }
}
