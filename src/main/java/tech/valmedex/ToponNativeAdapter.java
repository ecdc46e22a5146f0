/*
 * Loads a Topon native ad and draws it into a view-holder layout. load passes the configured size
 * in pixels to ATNative as local extras and starts the request. When the SDK reports success, the
 * NativeAd is taken from the loader; isReady2 and show2 depend on it. show2 builds a fresh
 * ATNativeAdView, wires impression and click events, and renders the holder's root view. It
 * registers the clickable views, then attaches the ad view to the request's primary container.
 * pause and resume go to the loaded ad, and release destroys it.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToponNativeAdapter implements SplashAd2 {
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private SyncSettings adConfig;
    private ATNative nativeLoader;
    private NativeAd nativeAd;
    /**
     * Requested size in pixels, or null when config gives none.
     */
    private Point adSize;
    private AdSize adSizeGms;
    private boolean fitWidth = false;
    private String placementId;
    /**
     * Asset names, read through StringUtils.splitOrDefault in show2, that decide whether the main
     * image is clickable.
     */
    private String extraKeys;

    ///////////////////////////////////////
    // Constructors - Public
    ///////////////////////////////////////

    public ToponNativeAdapter() {
    }

    @Override
    public void load(Context context,
                     AdRequest3 req,
                     Map<String, Object> config,
                     AdListener2<Ad> listener) {
        AdConfig2 adCfg = AdUtils.parseAdConfig2(config);
        this.adConfig = AdUtils.parseSyncSettings(config);
        // The AdConfig2 auto-refresh value becomes the default fit-width value for show2.
        this.fitWidth = adCfg.isAutoRefresh();
        this.placementId = this.adConfig.getSixthText();
        this.extraKeys = this.adConfig.getSeventhText();
        this.callbacks.setNext(listener);
        this.callbacks.applyConfig(config);
        this.callbacks.setActiveUnit(this);
        String adUnitId = this.adConfig.getFourthText();
        // When this is null, the width and height extras below are left out.
        this.adSize = AdUtils.toPixelPoint(context, AdUtils.getSize(config));
        ATNative ad = new ATNative(context, adUnitId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // The ad is taken from the nativeLoader field, which load sets after makeAdRequest
                // returns, not from the local variable.
                nativeAd = nativeLoader.getNativeAd();
                callbacks.onAdOpened(ToponNativeAdapter.this);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                callbacks.onAdLoadFailed(ToponNativeAdapter.this, adError.getCode());
            }
        });

        // Example: adSize (640, 100) gives key_width 640 and key_height 100. Without a size an
        // empty map is still set.
        Map<String, Object> localExtra = new HashMap<>();
        if (this.adSize != null) {
            localExtra.put("key_width", this.adSize.x);
            localExtra.put("key_height", this.adSize.y);
        }
        ad.setLocalExtra(localExtra);
        ad.makeAdRequest();
        // Stored after the request starts. isReady2 also needs nativeAd, which only the success
        // callback sets.
        this.nativeLoader = ad;
    }

    @Override
    public boolean isReady2() {
        return this.nativeLoader != null && this.nativeAd != null;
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
        // show2 returns with no callback and no delegate change when the container is missing,
        // when no view binder can be had, or when no ad has loaded.
        ViewGroup divView = req.getPrimaryContainer();
        if (divView == null) return;
        NativeViewHolderFactory holderFactory;
        // A binder supplied with the request takes priority over the default one built from the
        // container's context.
        if (req.getViewBinder() != null)
            holderFactory = req.getViewBinder();
        else
            holderFactory = AdRequest3.createNativeViewBinder(divView.getContext(), this.adSizeGms);
        if (holderFactory == null) return;
        // The ad taken from the loader on load is shown; null means nothing has loaded yet.
        NativeAd ad = this.nativeAd;
        if (ad == null) return;
        this.callbacks.setUnitId(req != null ? req.getAdUnitId() : null);
        this.callbacks.setDelegate(listener);
        // A new ad view is made on each show, so views from earlier shows are not reused.
        ATNativeAdView nativeAdView = new ATNativeAdView(divView.getContext());
        // Impression and click listeners are attached at show time. Impression maps to
        // onAdLeftApplication and click to onAdCompleted; the video, deeplink and download events
        // are not forwarded.
        ad.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                callbacks.onAdLeftApplication(ToponNativeAdapter.this);
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                callbacks.onAdCompleted(ToponNativeAdapter.this);
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });
        // The holder is built against the container, and its media container is the view the
        // main-image rule below adds as clickable.
        NativeViewHolder fabHolder = holderFactory.createViewHolder(divView);
        View banner = fabHolder.getMediaContainer();
        List<View> clickViews = new ArrayList<>();
        ad.renderAdView(nativeAdView, new ATNativeAdRenderer<CustomNativeAd>() {
            @Override
            public View createView(Context context, int networkFirmId) {
                // The holder's layout is the ad's view; its parts are passed to prepare.
                return fabHolder.getRootView();
            }

            @Override
            public void renderAdView(View view, CustomNativeAd customNativeAd) {
            }
        });
        // the main image is only clickable when its asset is listed in the extra keys
        String[] assets = StringUtils.splitOrDefault(this.extraKeys, new String[]{EncryptedStrings.NATIVE_ASSET_DEFAULT});
        // The icon, headline, body, call-to-action and advertiser views are clickable on every
        // show.
        clickViews.addAll(AdUtils.collectViews(fabHolder.getIconView(), fabHolder.getHeadlineView(),
                fabHolder.getBodyView(), fabHolder.getCallToActionView(), fabHolder.getAdvertiserView()));
        if (CollectionUtils.containsIgnoreCase(assets, EncryptedStrings.NATIVE_ASSET_MAIN_IMAGE))
            clickViews.add(banner);
        // Clicks register only on the views listed here, so the list must be complete before
        // prepare is called.
        ad.prepare(nativeAdView, clickViews, null);
        // Reported once prepare is done, before the ad view is placed in the container.
        callbacks.onAdStarted(this);
        if (req.isCacheable())
            divView.setVisibility(View.VISIBLE);
        if (req.isAutoRefresh())
            ViewUtils.removeOtherViews(divView, nativeAdView);
        if (nativeAdView.getParent() == divView)
            return;
        // The request's autoPlay value wins over the default from config when it is non-null.
        boolean fw = req.getAutoPlay() != null ? req.getAutoPlay() : this.fitWidth;
        // On attach and detach the adapter is registered with and removed from AdManager for the
        // request's Activity. A context that is not an Activity gets no registration.
        AdUtils.attachView(logger, AD_FORMAT, nativeAdView, this, this.callbacks, fw, new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                Context context = req.getContext();
                if (context instanceof Activity)
                    AdManager.getInstance(context).attachAd(((Activity) context), ToponNativeAdapter.this);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Context context = req.getContext();
                if (context instanceof Activity)
                    AdManager.getInstance(context).detachAd(((Activity) context), ToponNativeAdapter.this);
            }
        });
        // Detached first, because Android will not add a view that still has a parent.
        ViewUtils.detachFromParent(nativeAdView);
        divView.addView(nativeAdView);
    }

    @Override
    public void pause() {
        // Both checks match isReady2, so pause does nothing before a load succeeds or after
        // release.
        if (this.nativeLoader != null && this.nativeAd != null)
            this.nativeAd.onPause();
    }

    @Override
    public void resume() {
        if (this.nativeLoader != null && this.nativeAd != null)
            this.nativeAd.onResume();
    }

    @Override
    public void release() {
        // Both references are cleared together, so isReady2 turns false. Callbacks are reset even
        // when nothing was loaded.
        if (this.nativeLoader != null) {
            if (this.nativeAd != null)
                this.nativeAd.destory();
            this.nativeLoader = null;
            this.nativeAd = null;
        }
        this.callbacks.reset();
    }
}
