/*
 * Adapts a TaurusX interstitial placement driven by the SDK's TaurusXAdLoader, with one adapter
 * per placement id kept in a static map. The adapter takes one InterstitialAd from the loader and
 * attaches a listener to it once; that listener forwards events to this adapter's
 * ReportingListener. Readiness, loading, showing and destroying all go through TaurusXAdLoader by
 * placement id. load reports a placement that is already ready at once, and otherwise starts a
 * loader load.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.taurusx.ads.core.api.TaurusXAdLoader;
import com.taurusx.ads.core.api.ad.InterstitialAd;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.AdListener;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaurusXSharedInterstitialAdapter implements BannerAd, NativeAdMarker {

    private static final Logger logger = LoggerFactory.getLogger(AdConst.LOGGER_NAME);
    /**
     * Keyed by placement id and filled only by getInstance; nothing in this class removes an
     * entry.
     */
    private static final Map<String, TaurusXSharedInterstitialAdapter> instances = new HashMap<String, TaurusXSharedInterstitialAdapter>();
    /**
     * Belongs to this placement's adapter; load sets its next listener and show2 its delegate.
     */
    private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();
    private final String placementId;
    /**
     * Static, so the latest load for any placement sets the context that every show2 uses to reach
     * AdManager.
     */
    private static Context appContext;
    private InterstitialAd interstitialAd;
    private SyncSettings config;
    private Long createdAt;

    /**
     * Synchronized so that concurrent callers for one placement share a single adapter. It returns
     * null for a null or empty id, where the constructor would throw.
     */
    public static synchronized TaurusXSharedInterstitialAdapter getInstance(final String placementId) {

        if (TextUtils.isEmpty(placementId)) {
            return null;
        }

        TaurusXSharedInterstitialAdapter adapter = instances.get(placementId);
        if(adapter != null) {
            return adapter;
        }

        adapter = new TaurusXSharedInterstitialAdapter(placementId);
        instances.put(placementId, adapter);
        return adapter;
    }

    private TaurusXSharedInterstitialAdapter(final String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            throw new IllegalArgumentException();
        }
        this.placementId = placementId;
    }

    @Override
    public void load(final Context context, final AdRequest3 adRequest, final Map<String, Object> request, final AdListener2<Ad> callbacks) {
        // Settings and listener wiring are updated before the placement check, so even a rejected
        // request replaces them.
        appContext = context.getApplicationContext();
        config = AdUtils.parseSyncSettings(request);
        createdAt = config.getDeadlineMillis();
        this.callbacks.setNext(callbacks);
        this.callbacks.applyConfig(request);
        this.callbacks.setActiveUnit(this);

        // A request whose fourth text names another placement fails with 100001, reported straight
        // to the caller's listener.
        if (!placementId.equals(config.getFourthText())) {
            callbacks.onAdLoadFailed(this, 100001);
            return;
        }

        // The loader's ad and its listener are set up on the first load after creation or release;
        // later loads reuse them.
        if (interstitialAd == null) {
            interstitialAd = TaurusXAdLoader.getInterstitial(context, placementId);
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(final AdError errorCode) {
                    TaurusXSharedInterstitialAdapter.this.callbacks.onAdLoadFailed(TaurusXSharedInterstitialAdapter.this, errorCode.getCode());
                }

                @Override
                public void onAdLoaded() {
                    TaurusXSharedInterstitialAdapter.this.callbacks.onAdOpened(TaurusXSharedInterstitialAdapter.this);
                }

                @Override
                public void onAdShown() {
                    TaurusXSharedInterstitialAdapter.this.callbacks.onAdShown(TaurusXSharedInterstitialAdapter.this);
                }

                @Override
                public void onAdClicked() {
                    TaurusXSharedInterstitialAdapter.this.callbacks.onAdCompleted(TaurusXSharedInterstitialAdapter.this);
                }

                @Override
                public void onAdClosed() {
                    // Grants a CoinReward, before the close is reported, only when the sixth text
                    // matches REWARD_ON_CLOSE_PLACEMENT ignoring case. config is read at close
                    // time, so the latest load decides.
                    if (config != null && AdConst.REWARD_ON_CLOSE_PLACEMENT.equalsIgnoreCase(config.getSixthText())) {
                        TaurusXSharedInterstitialAdapter.this.callbacks.onRewarded(TaurusXSharedInterstitialAdapter.this, new CoinReward());
                    }
                    TaurusXSharedInterstitialAdapter.this.callbacks.onAdImpression(TaurusXSharedInterstitialAdapter.this);
                }
            });
        }

        // A ready placement is reported straight to the caller's listener, not through the
        // ReportingListener.
        if (TaurusXAdLoader.isInterstitialReady(placementId)) {
            callbacks.onAdOpened(this);
            return;
        }

        TaurusXAdLoader.loadInterstitial(context, placementId);
        this.callbacks.onAdLoadFailed(this, 100006);
    }

    @Override
    public boolean isReady2() {
        // Asks the loader by placement id instead of the held InterstitialAd, so this works even
        // before any load.
        return TaurusXAdLoader.isInterstitialReady(placementId);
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

        // Checks readiness through the loader; code 100008 when it is not ready.
        if (!TaurusXAdLoader.isInterstitialReady(placementId)) {
            this.callbacks.onAdShowFailed(this, 100008);
            return;
        }

        // Uses the loader's show without an Activity when AdManager has none current.
        final Activity context = AdManager.getInstance(appContext).getCurrentActivity();
        if (context != null) {
            TaurusXAdLoader.showInterstitial(context, placementId);
        } else {
            TaurusXAdLoader.showInterstitial(placementId);
        }

        // Reported once the loader's show has been called; the SDK's onAdShown is forwarded
        // separately.
        this.callbacks.onShowRequested(this);
    }

    @Override
    public void release() {
        // Destroys the loader's ad for this placement and clears the held ad, so the next load
        // fetches it and wires the listener again. The adapter stays in the static map.
        TaurusXAdLoader.destroyAd(placementId);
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
