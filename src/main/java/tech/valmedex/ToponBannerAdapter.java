/*
 * Shows a Topon banner view. load parses two config views, builds an ATBannerView for the
 * configured unit and starts loading it. The SDK callback sets loaded, which isReady2 checks
 * together with the view. show2 puts the view into the request's container and hooks it up through
 * AdUtils.attachView. release cleans up the view and resets the callbacks.
 */
package tech.valmedex;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToponBannerAdapter implements InterstitialAd2 {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    private SyncSettings adConfig;
    private ATBannerView bannerView;
    private String placementId;
    /**
     * Set only by the SDK load callback.
     */
    private boolean loaded = false;
    /**
     * Default fit-width value for show2, used when the request gives no autoPlay value.
     */
    private boolean fitWidth = false;

    ///////////////////////////////////////
    // Constructors - Public
    ///////////////////////////////////////

    public ToponBannerAdapter() {
    }

    @Override
    public void load(Context context,
                     AdRequest3 req,
                     Map<String, Object> config,
                     AdListener2<Ad> listener) {
        // Two parses of the same config: AdConfig2 gives the fit-width default, and SyncSettings
        // gives the unit id and the placement id (its sixth text).
        AdConfig2 adCfg = AdUtils.parseAdConfig2(config);
        this.adConfig = AdUtils.parseSyncSettings(config);
        this.fitWidth = adCfg.isAutoRefresh();
        this.placementId = this.adConfig.getSixthText();
        this.callbacks.setNext(listener);
        this.callbacks.applyConfig(config);
        this.callbacks.setActiveUnit(this);
        String adUnitId = this.adConfig.getFourthText();
        Point adSize = AdUtils.toPoint(AdUtils.getSize(config));
        ATBannerView ad = new ATBannerView(context);
        ad.setUnitId(adUnitId);
        ad.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                // Set before onAdOpened, so a listener that calls isReady2 from that callback
                // already sees true.
                loaded = true;
                callbacks.onAdOpened(ToponBannerAdapter.this);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // The SDK error code is passed on unchanged. Clicks, display and close below map
                // to onAdCompleted, onAdLeftApplication and onAdImpression.
                callbacks.onAdLoadFailed(ToponBannerAdapter.this, adError.getCode());
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                callbacks.onAdCompleted(ToponBannerAdapter.this);
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                callbacks.onAdLeftApplication(ToponBannerAdapter.this);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                callbacks.onAdImpression(ToponBannerAdapter.this);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }
        });
        logger.debug("ToponMediationBanner loadAd adId:" + adUnitId + " adSize:" + adSize);
        ad.loadAd();
        // Assigned after loadAd is called, so isReady2 is false until both the view exists and the
        // callback has fired.
        this.bannerView = ad;
    }

    @Override
    public boolean isReady2() {
        return this.bannerView != null && loaded;
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.encryptedString155.equals(key))
            return this.adConfig;
        if (EncryptedStrings.encryptedString170.equals(key))
            return this.placementId;
        return null;
    }

    @Override
    public void show2(AdRequest3 req, AdListener2<Ad> listener) {
        // req must be non-null because it is read here. With no container the method returns with
        // no callback, and the delegate is left unchanged.
        ViewGroup container = req.getContainer();
        if (container == null) return;
        this.callbacks.setUnitId(req != null ? req.getAdUnitId() : null);
        this.callbacks.setDelegate(listener);
        // load must have run, and release not since, because banner is read below.
        View banner = this.bannerView;
        if (req.isCacheable())
            container.setVisibility(View.VISIBLE);
        if (req.isAutoRefresh())
            ViewUtils.removeOtherViews(container, banner);
        // When the banner is already in this container the method stops, so a repeated show does
        // not add it twice or run attachView again. The callbacks have still been pointed at the
        // new listener.
        if (banner.getParent() == container)
            return;
        // A non-null autoPlay on the request wins. Example: autoPlay null with isAutoRefresh true
        // in config gives fw true.
        boolean fw = req.getAutoPlay() != null ? req.getAutoPlay() : this.fitWidth;
        AdUtils.attachView(logger, AD_FORMAT, banner, this, this.callbacks, fw, null);
        // Android throws IllegalStateException when adding a view that already has a parent, so
        // the banner is detached first.
        ViewUtils.detachFromParent(banner);
        container.addView(banner);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
        // The null check lets release run more than once without calling clean again.
        if (this.bannerView != null) {
            this.bannerView.clean();
            this.bannerView = null;
        }
        this.callbacks.reset();
    }
}
