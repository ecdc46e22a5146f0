/*
 * Requests a ByteDance express ad for a view slot through TTAdNative, renders the first ad
 * returned, and counts as ready only once rendering succeeds. show2 then moves the rendered view
 * into the caller's container. Load and render callbacks fill expressAd and ready, which isReady2
 * and show2 read. The config's third text chooses between two request calls that share identical
 * handling. release destroys the ad and clears both fields.
 */
package tech.valmedex;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ByteDanceBannerAdapter implements InterstitialAd2 {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private Context context;

    /**
     * Becomes true only on render success and false only in release.
     */
    private boolean ready;
    private SyncSettings config;
    private String adType;
    private TTNativeExpressAd expressAd;
    private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();
    /**
     * Comes from the config's auto refresh flag and is never cleared on ready. show2 uses it only
     * when the request sets no autoPlay.
     */
    private boolean showAdWhenLoaded = false;

    /**
     * Recomputed on each load by a case-insensitive comparison of the config's third text with an
     * EncryptedStrings constant.
     */
    private boolean useNativeExpress = false;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> params, AdListener2<Ad> listener) {
        this.context = context.getApplicationContext();
        AdConfig2 adConfig2 = AdUtils.parseAdConfig2(params);
        this.config = AdUtils.parseSyncSettings(params);
        this.showAdWhenLoaded = adConfig2.isAutoRefresh();
        this.adType = this.config.getSixthText();


        // Wired before the SDK check, so even the not-initialized failure below goes through
        // callbacks.
        callbacks.setNext(listener);
        callbacks.applyConfig(params);
        callbacks.onAdClosed(this);

        final TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // A null manager means the SDK was not set up, for example when ByteDanceHelper.initSdk
        // skipped or failed. The load then fails with code 100001.
        if (ttAdManager == null) {
            logger.debug("BytedanceMediationBanner onFailed not inited");
            callbacks.onAdLoadFailed(this, 100001);
            return;
        }
        String adId = this.config.getFourthText();
        // The size from the params is passed straight to the slot as the accepted express view
        // size.
        final Point adSize = AdUtils.toPoint(AdUtils.getSize(params));


        useNativeExpress = EncryptedStrings.encryptedString174.equalsIgnoreCase(this.config.getThirdText());
        // The slot uses the config's fourth text as code id, the params size for the express view,
        // and a fixed accepted image size of 1080 by 1920.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true) //是否支持DeepLink深度链接
                .setExpressViewAcceptedSize(adSize.x, adSize.y)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // Built with the caller's context, not the application context stored above.
        TTAdNative ttan = ttAdManager.createAdNative(context);
        // false sends a banner express request; true sends a native express request. Everything
        // after the request is the same in both branches.
        if (!useNativeExpress) {
            ttan.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(final int code, final String msg) {
                    logger.debug("BytedanceMediationBanner onError:" + code + ":" + msg);
                    // The SDK error code is passed through unchanged.
                    callbacks.onAdLoadFailed(ByteDanceBannerAdapter.this, code);
                }

                @Override
                public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                    logger.debug("BytedanceMediationBanner onNativeExpressAdLoad:" + CollectionUtils.sizeOf(ads));
                    // Only the first ad in the list is used. A null or empty list fails with code
                    // 3.
                    if (ads != null && ads.size() > 0) {
                        expressAd = ads.get(0);
                        // The listener is set before render, so the render result always reaches
                        // it.
                        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdShow(final View view, final int type) {
                                logger.debug("BytedanceMediationBanner onAdShow");
                            }

                            @Override
                            public void onAdClicked(final View view, final int type) {
                                logger.debug("BytedanceMediationBanner onAdClicked");
                                callbacks.onAdCompleted(ByteDanceBannerAdapter.this);
                            }

                            @Override
                            public void onRenderFail(final View view, final String msg, final int code) {
                                logger.debug("BytedanceMediationBanner onRenderFail");
                                // A render failure reports code 0 and discards the SDK message and
                                // code; ready is left unchanged.
                                callbacks.onAdLoadFailed(ByteDanceBannerAdapter.this, 0);
                            }

                            @Override
                            public void onRenderSuccess(final View view, final float width, final float height) {
                                logger.debug("BytedanceMediationBanner onRenderSuccess");
                                // Set only after the view renders, so isReady2 stays false between
                                // the load callback and render success.
                                ready = true;
                                callbacks.onAdOpened(ByteDanceBannerAdapter.this);


                            }
                        });
                        expressAd.render();
                    } else {
                        // Code 3 also covers a null list, since the size check runs only when ads
                        // is non-null.
                        callbacks.onAdLoadFailed(ByteDanceBannerAdapter.this, 3);
                    }
                }
            });
        } else {
            // Same handling as the banner express branch above; only the SDK call that makes the
            // request differs.
            ttan.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(final int code, final String msg) {
                    logger.debug("BytedanceMediationBanner onError:" + code + ":" + msg);
                    callbacks.onAdLoadFailed(ByteDanceBannerAdapter.this, code);
                }

                @Override
                public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                    logger.debug("BytedanceMediationBanner onNativeExpressAdLoad:" + CollectionUtils.sizeOf(ads));
                    if (ads != null && ads.size() > 0) {
                        expressAd = ads.get(0);
                        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdShow(final View view, final int type) {
                                logger.debug("BytedanceMediationBanner onAdShow");
                            }

                            @Override
                            public void onAdClicked(final View view, final int type) {
                                logger.debug("BytedanceMediationBanner onAdClicked");
                                callbacks.onAdCompleted(ByteDanceBannerAdapter.this);
                            }

                            @Override
                            public void onRenderFail(final View view, final String msg, final int code) {
                                logger.debug("BytedanceMediationBanner onRenderFail");
                                callbacks.onAdLoadFailed(ByteDanceBannerAdapter.this, 0);
                            }

                            @Override
                            public void onRenderSuccess(final View view, final float width, final float height) {
                                logger.debug("BytedanceMediationBanner onRenderSuccess");
                                ready = true;
                                callbacks.onAdOpened(ByteDanceBannerAdapter.this);


                            }
                        });
                        expressAd.render();
                    } else {
                        // Code 3 again for a null or empty list.
                        callbacks.onAdLoadFailed(ByteDanceBannerAdapter.this, 3);
                    }
                }
            });
        }

    }

    @Override
    public boolean isReady2() {
        // Both must hold: an ad was returned and its render succeeded.
        return this.expressAd != null && this.ready;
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
        // Without a container, show2 returns silently, before the delegate is set.
        final ViewGroup container = adRequest.getContainer();
        if (container == null) {
            return;
        }
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(listener);
        // expressAd must be non-null here; a true isReady2 guarantees that, but show2 itself does
        // not check.
        final View v = this.expressAd.getExpressAdView();
        if (adRequest.isCacheable()) {
            container.setVisibility(View.VISIBLE);
        }
        // With auto refresh on, every other child of the container is removed, and only the
        // express view is kept.
        if (adRequest.isAutoRefresh()) {
            ViewUtils.removeOtherViews(container, v);
        }
        // A view already in this container is left alone, with no second attach and no report.
        if (v.getParent() == container) {
            return;
        }

        // The request's autoPlay wins when set; otherwise the stored auto refresh flag applies.
        boolean autoPlay = adRequest.getAutoPlay() != null ? adRequest.getAutoPlay() : this.showAdWhenLoaded;
        AdUtils.attachView(logger, AD_FORMAT, v, this, callbacks, autoPlay,null);
        // The express view may still have another parent, and an Android view can have only one,
        // so it is detached first.
        ViewUtils.detachFromParent(v);
        container.addView(v);
    }

    @Override
    public void release() {
        if (this.expressAd != null) {
            // The field is cleared before destroy, so anything running during destroy already sees
            // isReady2 as false.
            final TTNativeExpressAd tmp = this.expressAd;
            this.expressAd = null;
            tmp.destroy();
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

}
