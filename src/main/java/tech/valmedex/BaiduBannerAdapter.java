/*
 * During load, creates a Baidu AdView inside a RelativeLayout sized from the params, and tracks
 * its readiness through the view's listener. On show2, it moves the view into the caller's
 * container. Listener callbacks update the ready, loaded and showAdWhenLoaded flags, which
 * isReady2 and show2 read later. release destroys the view.
 */
package tech.valmedex;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaiduBannerAdapter implements InterstitialAd2 {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private Context context;
    private AdView adView;
    private boolean ready;
    /**
     * Starts as the config's auto refresh flag and is cleared once the view is ready or has
     * failed; show2 uses it only when the request sets no autoPlay.
     */
    private boolean showAdWhenLoaded = false;
    private String adType;
    private SyncSettings config;
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();

    public BaiduBannerAdapter() {
        // Guards the failure report; the field itself is declared at the end of the class.
        this.loaded = false;
    }

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> params, AdListener2<Ad> listener) {
        this.context = context.getApplicationContext();

        AdConfig2 adConfig2 = AdUtils.parseAdConfig2(params);
        this.config = AdUtils.parseSyncSettings(params);
        this.showAdWhenLoaded = adConfig2.isAutoRefresh();
        this.adType = this.config.getSixthText();


        callbacks.setNext(listener);
        callbacks.applyConfig(params);
        callbacks.onAdClosed(this);


        String adId = this.config.getFourthText();
        // The size comes from the params in dp and is converted to pixels where the container is
        // laid out.
        final Point adSize = AdUtils.toPoint(AdUtils.getSize(params));
        // The view is built with the caller's context, not the application context stored above.
        final AdView bannerView = new AdView(context, adId);
        bannerView.setListener(new AdViewListener() {
            public void onAdReady(AdView adView) {
                logger.debug("onAdReady:" + adView);
                // Readiness is marked before the report, so isReady2 is already true when
                // listeners hear of it.
                showAdWhenLoaded = false;
                ready = true;
                callbacks.onAdOpened(BaiduBannerAdapter.this);
            }

            public void onAdShow(JSONObject jsonObject) {
                logger.debug("onAdShow:" + jsonObject.toString());
            }

            public void onAdClick(JSONObject jsonObject) {
                // A click is relayed through onAdCompleted.
                callbacks.onAdCompleted(BaiduBannerAdapter.this);
                logger.debug("onAdClick:" + jsonObject.toString());
            }

            public void onAdFailed(String s) {
                logger.debug("onAdFailed:" + s);
                // loaded is set only here and never cleared, so at most one failure is reported
                // per adapter instance, even across repeated loads. Every failure reason maps to
                // NO_FILL.
                if (!BaiduBannerAdapter.this.loaded) {
                    loaded = true;
                    showAdWhenLoaded = false;
                    ready = false;
                    callbacks.onAdLoadFailed(BaiduBannerAdapter.this, RuntimeUtils.ErrorCodes.NO_FILL);
                }
            }

            public void onAdSwitch() {
                logger.debug("onAdSwitch:");
            }

            public void onAdClose(JSONObject jsonObject) {
                logger.debug("onAdClose:");
            }
        });
        // The view is parked in this sized container right after load. show2 must therefore detach
        // it before moving it into the caller's container.
        RelativeLayout container = new RelativeLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewUtils.dpToPx(context, adSize.x), ViewUtils.dpToPx(context, adSize.y));
        container.setLayoutParams(layoutParams);


        logger.debug("BaiduMediationBanner loadAd adId:" + adId + " adSize:" + adSize);
        container.addView(bannerView);
        this.adView = bannerView;

    }

    @Override
    public boolean isReady2() {
        return this.adView != null && this.ready;
    }

    @Override
    public Object getExtra(String key) {
        Object obj = null;
        if (EncryptedStrings.encryptedString155.equals(key)) {
            obj = this.config;
        } else if (EncryptedStrings.encryptedString170.equals(key)) {
            obj = this.adType;
        }
        return obj;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        // Without a container, show2 returns silently, before the delegate is set, so no event is
        // reported.
        final ViewGroup container = adRequest.getContainer();
        if (container == null) {
            return;
        }
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(listener);

        final View v = this.adView;
        // For a cacheable request, the container is made visible before the view goes into it.
        if (adRequest.isCacheable()) {
            container.setVisibility(View.VISIBLE);
        }
        // With auto refresh on, every other child of the container is removed, and only this view
        // is kept.
        if (adRequest.isAutoRefresh()) {
            ViewUtils.removeOtherViews(container, v);
        }
        // A view already in this container is left alone, with no second attach and no report.
        if (v.getParent() == container) {
            return;
        }

        // The request's own autoPlay wins when it is set. Otherwise the stored flag applies: for
        // example, autoPlay unset, auto refresh on in the config and no ready callback yet gives
        // true.
        boolean autoPlay = adRequest.getAutoPlay() != null ? adRequest.getAutoPlay() : this.showAdWhenLoaded;
        AdUtils.attachView(logger, AD_FORMAT, v, this, callbacks, autoPlay,null);
        // An Android view can have only one parent, so it leaves the load-time container before
        // being added here.
        ViewUtils.detachFromParent(v);
        container.addView(v);
    }

    @Override
    public void release() {
        // The view is destroyed but the reference is kept, so isReady2 relies on ready being
        // cleared right after.
        if (this.adView != null) {
            this.adView.destroy();
        }
        this.ready = false;
        callbacks.reset();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Set by the first failure callback and never cleared.
     */
    private boolean loaded;
}
