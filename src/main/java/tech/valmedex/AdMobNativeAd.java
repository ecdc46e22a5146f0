/*
 * Implements the SplashAd2 contract with a native ad requested through an AdbAdapter and rendered
 * into a view built at show time. The load callbacks store whichever native object the adapter
 * delivers, a NativeAdMapper, a UnifiedNativeAdMapper or a NativeCustomTemplateAd, in one field
 * whose non-null value means ready. show2 picks a view binder, builds the view with
 * NativeViewFactory according to that object's type and inserts it into the request's primary
 * container. release destroys the adapter and drops the stored object.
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
import com.sadads.adb.AdbAdapter;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdMobNativeAd implements SplashAd2 {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.LOG_TAG);
    /**
     * Holds one of three unrelated types, so show2 dispatches on its runtime class; null means
     * nothing is loaded.
     */
    private Object nativeAd;
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    /**
     * Default autoplay value for show2, copied from the config's auto-refresh flag at load.
     */
    private boolean testMode = false;
    private final MediationNativeAdapter adapter = new AdbAdapter();
    private String adUnitId;
    /**
     * Size used to build a default view binder when the request supplies none.
     */
    private AdSize adSize;
    private SyncSettings adData;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> extras, AdListener2<Ad> adListener) {
        final AdConfig2 config = AdUtils.parseAdConfig2(extras);
        adData = AdUtils.parseSyncSettings(extras);
        Bundle customEventExtras = new Bundle();
        customEventExtras.putString("pubid", adData.getFourthText());

        Bundle adbExtras = new Bundle();

        testMode = config.isAutoRefresh();
        adUnitId = adData.getFourthText();

        // Unlike the banner path, the size text comes from the sync settings rather than the
        // extras, with MEDIUM_RECTANGLE as fallback.
        adSize = AdUtils.resolveAdSize(adData.getSixthText(), AdSize.MEDIUM_RECTANGLE);
        callbacks.setNext(adListener);
        callbacks.applyConfig(extras);
        callbacks.setActiveUnit(AdMobNativeAd.this);

        // Each load or failure callback reports the milliseconds elapsed since this point.
        final long startTime = SystemClock.elapsedRealtime();
        adapter.requestNativeAd(context, new MediationNativeListener() {
            @Override
            public void onAdLoaded(MediationNativeAdapter adapter, NativeAdMapper mapper) {
                // Each of the three load callbacks overwrites nativeAd, so the latest delivered
                // object is the one shown.
                nativeAd = mapper;
                callbacks.reportLoadDelayed(AdMobNativeAd.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdLoaded(MediationNativeAdapter adapter, UnifiedNativeAdMapper mapper) {
                nativeAd = mapper;
                callbacks.reportLoadDelayed(AdMobNativeAd.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void zza(MediationNativeAdapter mediationNativeAdapter, NativeCustomTemplateAd nativeCustomTemplateAd) {
                nativeAd = nativeCustomTemplateAd;
                callbacks.reportLoadDelayed(AdMobNativeAd.this, SystemClock.elapsedRealtime() - startTime);
            }

            // This overload, with an extra string argument, is treated as a click on the custom
            // template ad.
            @Override
            public void zza(MediationNativeAdapter mediationNativeAdapter, NativeCustomTemplateAd nativeCustomTemplateAd, String s) {
                callbacks.reportClicked(AdMobNativeAd.this);
            }


            @Override
            public void onAdImpression(MediationNativeAdapter adapter) {
                callbacks.reportImpression(AdMobNativeAd.this);
            }

            @Override
            public void onAdFailedToLoad(MediationNativeAdapter adapter, int i) {
                // A failure does not touch nativeAd, so readiness still reflects any object stored
                // earlier.
                callbacks.reportShowDelayed(AdMobNativeAd.this, i, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdClosed(MediationNativeAdapter adapter) {
                callbacks.reportClosed(AdMobNativeAd.this);
            }

            @Override
            public void onAdLeftApplication(MediationNativeAdapter adapter) {
                callbacks.onLeftApplication(AdMobNativeAd.this);
            }

            @Override
            public void onAdClicked(MediationNativeAdapter adapter) {
                callbacks.reportClicked(AdMobNativeAd.this);
            }

            @Override
            public void onAdOpened(MediationNativeAdapter adapter) {
            }

            @Override
            public void onVideoEnd(MediationNativeAdapter mediationNativeAdapter) {
            }
        }, customEventExtras,
                AdUtils.createMediationRequest(context, AdUtils.getTestDeviceId(extras)),
                adbExtras);
    }

    @Override
    public boolean isReady2() {
        return nativeAd != null;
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
    public void show2(AdRequest3 adRequest, AdListener2<Ad> adListener) {
        // Without a loaded object and a request, show2 returns before any listener is set.
        if (nativeAd == null || adRequest == null) {
            return;
        }
        final ViewGroup container = adRequest.getPrimaryContainer();
        if (container == null) {
            return;
        }

        // A binder from the request wins; otherwise one is built from the container's context and
        // the loaded size, and a null result ends show2.
        NativeViewHolderFactory viewBinder = adRequest.getViewBinder() != null ? adRequest.getViewBinder() :
                AdRequest3.createNativeViewBinder(container.getContext(), adSize);
        if (viewBinder == null) {
            return;
        }

        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(adListener);
        // This local shadows the adapter field; it builds views and does not touch the mediation
        // adapter.
        NativeViewFactory adapter = new NativeViewFactory();
        View adView = null;

        // The type checks mirror the three load callbacks; any other type leaves adView null and
        // show2 returns.
        if (nativeAd instanceof NativeAdMapper) {
            adView = adapter.createView(viewBinder, container, (NativeAdMapper) nativeAd);
        } else if (nativeAd instanceof UnifiedNativeAdMapper) {
            adView = adapter.createUnifiedView(viewBinder, container,
                    (UnifiedNativeAdMapper) nativeAd);
        } else if (nativeAd instanceof com.google.android.gms.ads.formats.NativeCustomTemplateAd) {
            adView = adapter.createCustomTemplateView(viewBinder, container,
                    (NativeCustomTemplateAd) nativeAd);
        }
        if (adView == null) {
            return;
        }

        // Started is reported before the container checks, so it fires on every show2 that builds
        // a view, even when that view turns out to be attached already.
        callbacks.onAdStarted(AdMobNativeAd.this);
        if (adRequest.isCacheable()) {
            container.setVisibility(View.VISIBLE);
        }

        // With auto-refresh every other child is removed, so the new view replaces the previous
        // one.
        if (adRequest.isAutoRefresh()) {
            ViewUtils.removeOtherViews(container, adView);
        }

        if (adView.getParent() == container) {
            return;
        }

        // An explicit autoplay value in the request wins over the load-time default.
        final boolean autoPlay = adRequest.getAutoPlay() != null ? adRequest
                .getAutoPlay() : testMode;

        AdUtils.attachView(logger, AD_FORMAT, adView,
                AdMobNativeAd.this, callbacks, autoPlay, null);

        // The view is freed from any former parent first, because Android refuses to add a view
        // that still has one.
        ViewUtils.detachFromParent(adView);
        container.addView(adView);
    }

    @Override
    public void release() {
        adapter.onDestroy();
        // Dropping the object makes isReady2 false until a new load delivers one.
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
