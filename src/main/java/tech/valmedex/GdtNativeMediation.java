/*
 * Wraps a Tencent GDT unified native ad for the mediation layer. load requests one ad: a pattern
 * type 2 ad is reported loaded only after its video is cached, and any other ad is reported at
 * once. show2 builds a layout from a view holder, fills the icon, image, text and call to action
 * from the ad data, binds click views and, for video, a MediaView. It then adds the result to the
 * caller's container and registers window attach and detach with AdManager. isReady2 depends only
 * on nativeAd, so show2 must follow a successful load; release destroys the ad data.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sadads.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 广点通
 */
public class GdtNativeMediation implements SplashAd2 {
    /**
     * Uses the same logger name constant as the other GDT adapters.
     */
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    /**
     * Passed to createNativeViewBinder when the request brings no view binder of its own.
     */
    private AdSize adSize;
    /**
     * Holds the sixth text setting, which getExtra returns; the SDK placement id is the fourth
     * text setting.
     */
    private String posId;
    /**
     * Seventh text setting, split in show2 to decide whether the whole root view takes clicks.
     */
    private String adId;
    /**
     * Size in pixels applied to the root view's layout params in show2.
     */
    private Point containerSize;
    private boolean autoShow = false;
    /**
     * Set only after a successful load, and for video only after caching, so isReady2 stays false
     * when caching fails.
     */
    private NativeUnifiedADData nativeAd;
    private SyncSettings config;

    private final ReportingListener<Ad> listeners = new ReportingListener<>();

    @Override
    public void load(Context context, AdRequest3 request, Map<String, Object> extras, AdListener2<Ad> listener) {
        AdConfig2 config = AdUtils.parseAdConfig2(extras);
        this.config = AdUtils.parseSyncSettings(extras);
        // Default auto-show value from the ad config's auto-refresh flag; show2 uses it only when
        // the request has no auto-play value.
        autoShow = config.isAutoRefresh();
        posId = this.config.getSixthText();
        adId = this.config.getSeventhText();
        listeners.setNext(listener);
        listeners.applyConfig(extras);
        listeners.setActiveUnit(this);
        // This local shadows the field and is the placement id passed to NativeUnifiedAD.
        String posId = this.config.getFourthText();
        // Unlike the banner adapter, the size is converted to pixels with the context, because it
        // feeds layout params directly.
        containerSize = AdUtils.toPixelPoint(context, AdUtils.getSize(extras));
        // No Activity check here: any context is passed to the SDK.
        NativeUnifiedAD ad = new NativeUnifiedAD(context, posId, new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                logger.debug("GdtMediationNative onNoAD code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
                listeners.reportLoadFailed(GdtNativeMediation.this, error.getErrorCode());
            }

            @Override
            public void onADLoaded(final List<NativeUnifiedADData> list) {
                logger.debug("GdtMediationNative onADLoaded size:" + CollectionUtils.sizeOf(list));
                // An empty result list fails with code 3, so the caller still gets an answer.
                if (CollectionUtils.sizeOf(list) <= 0) {
                    listeners.reportLoadFailed(GdtNativeMediation.this, 3);
                    return;
                }
                final NativeUnifiedADData data = list.get(0);
                logger.debug("GdtMediationNative AdPatternType:" + data.getAdPatternType());
                // Pattern type 2 is the one that gets video preloading here and a MediaView in
                // show2.
                if (data.getAdPatternType() == 2) {
                    data.preloadVideo(new VideoPreloadListener() {
                        @Override
                        public void onVideoCached() {
                            logger.debug("GdtMediationNative onVideoCached");
                            // The ad is stored only on cache success, so a cache failure leaves
                            // the adapter not ready and reports the SDK's own error code.
                            nativeAd = data;
                            listeners.reportLoaded(GdtNativeMediation.this);
                        }

                        @Override
                        public void onVideoCacheFailed(int errorCode, String msg) {
                            logger.debug("GdtMediationNative onVideoCacheFailed code:" + errorCode + " msg:" + msg);
                            listeners.reportLoadFailed(GdtNativeMediation.this, errorCode);
                        }
                    });
                } else {
                    nativeAd = data;
                    listeners.reportLoaded(GdtNativeMediation.this);
                }
            }
        });
        ad.setVideoPlayPolicy(1);
        ad.setVideoADContainerRender(1);
        // Requests a single ad; it arrives in onADLoaded.
        ad.loadData(1);
    }

    @Override
    public boolean isReady2() {
        return nativeAd != null;
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return config;
        }
        if (EncryptedStrings.encryptedString170.equals(key)) {
            return posId;
        }
        return null;
    }

    @Override
    public void show2(final AdRequest3 request, AdListener2<Ad> listener) {
        // A null primary container makes show2 return without reporting anything.
        final ViewGroup container = request.getPrimaryContainer();
        if (container == null) {
            return;
        }
        // The request's binder wins, otherwise a default one is built from adSize; if neither
        // exists, show2 returns silently.
        NativeViewHolderFactory factory = request.getViewBinder() != null ? request.getViewBinder() : AdRequest3.createNativeViewBinder(container.getContext(), adSize);
        if (factory == null) {
            return;
        }
        listeners.setUnitId(request != null ? request.getAdUnitId() : null);
        listeners.setDelegate(listener);
        NativeViewHolder viewHolder = factory.createViewHolder(container);
        NativeAdContainer adView = new NativeAdContainer(container.getContext());
        View rootView = viewHolder.getRootView();
        // The pixel size is applied only when the root view already has layout params, which are
        // changed in place.
        if (containerSize != null) {
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            if (params != null) {
                params.width = containerSize.x;
                params.height = containerSize.y;
            }
        }
        adView.addView(rootView);

        int adPatternType = nativeAd.getAdPatternType();
        // Pattern types 4, 1 and 2 load the icon and the main image; type 3 loads the icon and the
        // first entry of the image list. Other types get no images, but their text is still filled
        // in.
        if (adPatternType == 4 || adPatternType == 1 || adPatternType == 2) {// 视屏广告、大图
            ViewImages.loadUrl(nativeAd.getIconUrl(), viewHolder.getIconView());
            ViewImages.loadUrl(nativeAd.getImgUrl(), viewHolder.getImageView());
        }
        if (adPatternType == 3) {// 多图
            ViewImages.loadUrl(nativeAd.getIconUrl(), viewHolder.getIconView());
            ViewImages.loadUrl(nativeAd.getImgList().get(0), viewHolder.getImageView());
        }

        AdUtils.setText(viewHolder.getHeadlineView(), nativeAd.getTitle());
        AdUtils.setText(viewHolder.getBodyView(), nativeAd.getDesc());
        // For an app ad with empty button text, the download string is used; if the text is still
        // empty, the go string is used. For example, a non-app ad with no button text shows the go
        // string, and an app ad with Open keeps Open.
        String cta = nativeAd.isAppAd() && TextUtils.isEmpty(nativeAd.getCTAText()) ?
                container.getContext().getString(R.string.ad_cta_download) : nativeAd.getCTAText();
        if (TextUtils.isEmpty(cta)) {
            cta = container.getContext().getString(R.string.ad_cta_go);
        }
        AdUtils.setText(viewHolder.getCallToActionView(), cta);

        // 配置中含有指定标记时，整个根视图也可点击
        String[] adIdArr = StringUtils.splitOrDefault(adId, new String[]{EncryptedStrings.encryptedString122});
        List<View> clickViewList = new ArrayList<>(AdUtils.asList(viewHolder.getHeadlineView(),
                viewHolder.getBodyView(), viewHolder.getIconView(), viewHolder.getImageView(), viewHolder.getCallToActionView()));
        if (CollectionUtils.containsIgnoreCase(adIdArr, EncryptedStrings.encryptedString133)) {
            clickViewList.add(rootView);
        }
        // The NativeAdContainer wraps the layout for the SDK. Button views are bound separately
        // only when the SDK supplied its own button text, not when a fallback string is shown.
        nativeAd.bindAdToView(container.getContext(), adView, null, clickViewList);
        if (!TextUtils.isEmpty(nativeAd.getCTAText())) {
            nativeAd.bindCTAViews(AdUtils.asList(viewHolder.getCallToActionView()));
        }
        // Exposure and clicks are forwarded to the listeners; errors and status changes are only
        // logged.
        nativeAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                logger.debug("GdtMediationNative onADExposed");
                listeners.reportImpression(GdtNativeMediation.this);
            }

            @Override
            public void onADClicked() {
                logger.debug("GdtMediationNative onADClicked");
                listeners.reportClicked(GdtNativeMediation.this);
            }

            @Override
            public void onADError(AdError error) {
                logger.debug("GdtMediationNative onADError code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
                logger.debug("GdtMediationNative onADStatusChanged");
            }
        });

        ViewGroup mediaContainer = viewHolder.getMediaContainer();
        // A MediaView is added only for pattern type 2 when the holder offers a media container.
        // Autoplay is muted when the settings are flagged, and the detail page always plays with
        // sound.
        if (adPatternType == 2 && mediaContainer != null) {
            MediaView mediaView = new MediaView(container.getContext());
            mediaContainer.addView(mediaView);
            nativeAd.bindMediaView(mediaView, new VideoOption.Builder()
                    .setAutoPlayMuted(config != null && config.isFlagged())
                    .setDetailPageMuted(false)
                    .build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    logger.debug("GdtMediationNative onVideoInit");
                }

                @Override
                public void onVideoLoading() {
                    logger.debug("GdtMediationNative onVideoLoading");
                }

                @Override
                public void onVideoReady() {
                    logger.debug("GdtMediationNative onVideoReady");
                }

                @Override
                public void onVideoLoaded(int i) {
                    logger.debug("GdtMediationNative onVideoLoaded:" + i);
                }

                @Override
                public void onVideoStart() {
                    logger.debug("GdtMediationNative onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    logger.debug("GdtMediationNative onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    logger.debug("GdtMediationNative onVideoResume");
                }

                @Override
                public void onVideoCompleted() {
                    logger.debug("GdtMediationNative onVideoCompleted");
                }

                @Override
                public void onVideoError(AdError error) {
                    logger.debug("GdtMediationNative onVideoError code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
                }

                @Override
                public void onVideoStop() {
                    logger.debug("GdtMediationNative onVideoStop");
                }

                @Override
                public void onVideoClicked() {
                    logger.debug("GdtMediationNative onVideoClicked");
                }
            });
        }
        // Bound is reported once all data and listeners are attached, before the view goes into
        // the container.
        listeners.reportBound(this);
        if (request.isCacheable()) {
            container.setVisibility(View.VISIBLE);
        }
        if (request.isAutoRefresh()) {
            ViewUtils.removeOtherViews(container, adView);
        }
        if (adView.getParent() == container) {
            return;
        }
        // A non-null auto-play value on the request wins over the stored default.
        boolean autoShow = request.getAutoPlay() != null ? request.getAutoPlay() : this.autoShow;
        // On window attach and detach, the ad is registered with or removed from AdManager for the
        // request's Activity; any other context skips this step.
        AdUtils.attachView(logger, GdtNativeMediation.AD_FORMAT, adView, GdtNativeMediation.this, listeners, autoShow, new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                Context context = request.getContext();
                if (context instanceof Activity) {
                    AdManager.getInstance(context).attachAd((Activity) context, GdtNativeMediation.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Context context = request.getContext();
                if (context instanceof Activity) {
                    AdManager.getInstance(context).detachAd((Activity) context, GdtNativeMediation.this);
                }
            }
        });
        // Any earlier parent is removed first, because Android refuses to add a view that already
        // has a parent.
        ViewUtils.detachFromParent(adView);
        container.addView(adView);
    }

    @Override
    public void release() {
        // Destroys the SDK data and clears it, so isReady2 turns false until the next load.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        listeners.reset();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Resume is forwarded to the ad data, for example to continue video playback; pause does
        // nothing.
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }
}
