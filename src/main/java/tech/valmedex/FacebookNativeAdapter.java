/*
 * Wraps an FbAdapter mediation native ad behind the SplashAd2 interface. load reads server
 * settings: the fourth text as placement and "pubid", the sixth as the ad size with
 * MEDIUM_RECTANGLE as fallback, and the seventh as the clickable-asset list. Three SDK callbacks
 * can deliver an ad, and whichever fires stores its ad object; a stored object is what makes
 * isReady2 true. show2 picks a view binder, has NativeAdViewBuilder build a view for the ad's
 * runtime type, reports the start, then attaches the view to the request's primary container.
 * release clears the stored ad.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.sadads.fb.FbAdapter;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Native fill ad adapter to support Facebook.
 */
public class FacebookNativeAdapter implements SplashAd2 {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.LOGGER_NAME);

    private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();

    private boolean testMode = false;
    /**
     * Holds a NativeAdMapper, UnifiedNativeAdMapper or NativeCustomTemplateAd, whichever callback
     * fired last; non-null means ready.
     */
    private Object nativeAd;
    /**
     * Used only when the request brings no view binder of its own.
     */
    private AdSize adSize;
    private SyncSettings serverParams;
    /**
     * Handed to NativeAdViewBuilder, which turns it into the asset ids whose views are registered
     * as clickable.
     */
    private String adUnitKey;
    private String placementId;

    private final MediationNativeAdapter adapter = new FbAdapter();

    @Override
    public void load(final Context context, final AdRequest3 request2, final Map<String, Object> params, final AdListener2<Ad> listener) {
        final AdConfig2 adConfig2 = AdUtils.parseAdConfig2(params);
        serverParams = AdUtils.parseSyncSettings(params);
        final Bundle serverExtras = new Bundle();
        serverExtras.putString("pubid", serverParams.getFourthText());

        // The auto-refresh config flag becomes the default attach flag used by show2.
        testMode = adConfig2.isAutoRefresh();
        placementId = serverParams.getFourthText();
        adSize = AdUtils.resolveAdSize(serverParams.getSixthText(), AdSize.MEDIUM_RECTANGLE);
        adUnitKey = serverParams.getSeventhText();

        callbacks.setNext(listener);
        callbacks.applyConfig(params);
        callbacks.onAdRequested(this);

        final long startTime = SystemClock.elapsedRealtime();

        final MediationNativeListener mediationListener = new MediationNativeListener() {
            @Override
            public void onVideoEnd(MediationNativeAdapter adapter) {
                // do nothing
            }

            @Override
            public void onAdLoaded(MediationNativeAdapter adapter, NativeAdMapper nativeAdMapper) {
                // Each load variant stores its ad and reports load with the elapsed time; show2
                // later dispatches on the stored type.
                nativeAd = nativeAdMapper;
                callbacks.reportLoadDelayed(FacebookNativeAdapter.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdLoaded(MediationNativeAdapter adapter, UnifiedNativeAdMapper unifiedNativeAdMapper) {
                nativeAd = unifiedNativeAdMapper;
                callbacks.reportLoadDelayed(FacebookNativeAdapter.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void zza(MediationNativeAdapter adapter, NativeCustomTemplateAd ad) {
                nativeAd = ad;
                callbacks.reportLoadDelayed(FacebookNativeAdapter.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void zza(MediationNativeAdapter adapter, NativeCustomTemplateAd ad, String identifier) {
                // This callback, with a custom template ad and an identifier, is reported as a
                // click.
                callbacks.reportClicked(FacebookNativeAdapter.this);
            }

            @Override
            public void onAdImpression(MediationNativeAdapter adapter) {
                // Impressions come only from the SDK callback, not from show2.
                callbacks.reportImpression(FacebookNativeAdapter.this);
            }

            @Override
            public void onAdFailedToLoad(MediationNativeAdapter adapter, int i) {
                // The failure goes out through reportShowDelayed with code and elapsed time; any
                // ad from an earlier load is kept.
                callbacks.reportShowDelayed(FacebookNativeAdapter.this, i, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdOpened(MediationNativeAdapter adapter) {
                // do nothing
            }

            @Override
            public void onAdClosed(MediationNativeAdapter adapter) {
                callbacks.reportClosed(FacebookNativeAdapter.this);
            }

            @Override
            public void onAdLeftApplication(MediationNativeAdapter adapter) {
                callbacks.onLeftApplication(FacebookNativeAdapter.this);
            }

            @Override
            public void onAdClicked(MediationNativeAdapter adapter) {
                callbacks.reportClicked(FacebookNativeAdapter.this);
            }
        };

        adapter.requestNativeAd(context, mediationListener, serverExtras, AdUtils.createMediationRequest(context, null), new Bundle());
    }

    @Override
    public boolean isReady2() {
        return nativeAd != null;
    }

    @Override
    public Object getExtra(String name) {
        if (EncryptedStrings.KEY_SERVER_PARAMS.equals(name)) {
            return serverParams;
        } else if (EncryptedStrings.KEY_PLACEMENT_ID.equals(name)) {
            return placementId;
        } else {
            return null;
        }
    }

    @Override
    public void show2(final AdRequest3 request, final AdListener2<Ad> listener) {
        // show2 returns silently, without installing the show listener, when there is no ad, no
        // request, no primary container, or no binder can be made.
        if (nativeAd == null) return;
        if (request == null) return;

        ViewGroup container = request.getPrimaryContainer();
        if (container == null) return;

        NativeViewHolderFactory viewBinder = request.getViewBinder();
        // The fallback binder is built from the container's context and the size chosen at load.
        if (viewBinder == null) viewBinder = AdRequest3.createNativeViewBinder(container.getContext(), adSize);
        if (viewBinder == null) return;

        // request is already known to be non-null here, so the unit id is always taken from it.
        callbacks.setUnitId(request != null ? request.getAdUnitId() : null);
        callbacks.setDelegate(listener);

        final View nativeView;
        // A new builder is made for each show, using the asset list read at load.
        final NativeAdViewBuilder adFactory = new NativeAdViewBuilder(adUnitKey);
        // With the builder shown, only NativeAdMapper ads that are app-install mappers produce a
        // view; every other case leads to the null return below, before any start is reported.
        if (nativeAd instanceof NativeAdMapper) {
            nativeView = adFactory.buildView(viewBinder, container, (NativeAdMapper) nativeAd);
        } else if (nativeAd instanceof UnifiedNativeAdMapper) {
            nativeView = adFactory.buildView(viewBinder, container, (UnifiedNativeAdMapper) nativeAd);
        } else if (nativeAd instanceof NativeCustomTemplateAd) {
            nativeView = adFactory.buildView(viewBinder, container, (NativeCustomTemplateAd) nativeAd);
        } else {
            nativeView = null;
        }
        if (nativeView == null) return;

        // Show start is reported once a view exists, before container handling or the
        // duplicate-parent check; shown comes when the view is attached.
        callbacks.onAdStarted(this);

        if (request.isCacheable()) {
            container.setVisibility(View.VISIBLE);
        }

        if (request.isAutoRefresh()) {
            ViewUtils.removeOtherViews(container, nativeView);
        }

        // Avoid adding the same view twice.
        if (nativeView.getParent() == container) return;

        // Auto-play from the request overrides testMode when set; for example, null auto-play with
        // testMode false passes false.
        boolean autoPlayOrStat = (request.getAutoPlay() != null ? request.getAutoPlay() : testMode);
        AdUtils.attachView(LOG, AD_FORMAT, nativeView, this, callbacks, autoPlayOrStat, null);
        // The view is detached from any old parent first, because addView throws for a view that
        // already has one.
        ViewUtils.detachFromParent(nativeView);

        container.addView(nativeView);
    }

    @Override
    public void release() {
        adapter.onDestroy();
        // Clearing the ad makes isReady2 false and stops show2 until the next successful load.
        nativeAd = null;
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
