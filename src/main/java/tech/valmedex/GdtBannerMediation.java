/*
 * Wraps a Tencent GDT banner for the mediation layer. load reads the settings from the extras and
 * picks one of two SDK paths from the third text setting: a UnifiedBannerView or a single
 * NativeExpressAD view. It starts the request, and each SDK callback is forwarded through the
 * shared ReportingListener with this adapter as the source. isReady2 turns true once a view is
 * stored and the SDK has signalled success. show2 then places that view into the caller's
 * container, and release destroys it and clears the state, so load must have produced a view
 * before show2 runs.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 广点通
 */
public class GdtBannerMediation implements InterstitialAd2 {
    /**
     * Uses the same logger name constant as the other GDT adapters, so all of their output shares
     * one logger.
     */
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    private Context appContext;
    /**
     * Holds the sixth text setting, which getExtra returns for the encryptedString170 key; the SDK
     * placement id comes from the fourth text setting instead.
     */
    private String posId;
    /**
     * Holds either a UnifiedBannerView or a NativeExpressADView, depending on the branch load
     * took; show2 and release decide what to do from its runtime type.
     */
    private Object adView;
    /**
     * Default auto-show value taken from the ad config's auto-refresh flag; show2 uses it only
     * when the request gives no auto-play value.
     */
    private boolean autoShow = false;
    /**
     * True when the third text setting selected the native express path in load.
     */
    private boolean useNativeExpress = false;
    private SyncSettings config;
    /**
     * Set only by onADReceive or onRenderSuccess and cleared by release, so a stored view alone
     * does not make the adapter ready.
     */
    private boolean adLoaded;

    /**
     * Keeps the next listener, delegate and unit id; every SDK callback below reports through it.
     */
    private final ReportingListener<Ad> listeners = new ReportingListener<>();

    @Override
    public void load(Context context, AdRequest3 request, Map<String, Object> extras, AdListener2<Ad> listener) {
        appContext = context.getApplicationContext();
        AdConfig2 config = AdUtils.parseAdConfig2(extras);
        this.config = AdUtils.parseSyncSettings(extras);
        autoShow = config.isAutoRefresh();
        posId = this.config.getSixthText();
        // The listener is wired before the Activity check so that even the immediate failure below
        // reaches the caller.
        listeners.setNext(listener);
        listeners.applyConfig(extras);
        listeners.setActiveUnit(this);
        // Both SDK classes are built with an Activity; any other context fails at once with code
        // 100009 and no request is made.
        if (!(context instanceof Activity)) {
            logger.debug("GdtMediationBanner onFailed no activity");
            listeners.reportLoadFailed(this, 100009);
            return;
        }
        Activity activity = (Activity) context;
        // This local shadows the field: the fourth text setting is the placement id passed to the
        // SDK, while the field keeps the sixth.
        String posId = this.config.getFourthText();
        // Only the express branch uses this size, passed straight into ADSize as its width and
        // height.
        Point containerSize = AdUtils.toPoint(AdUtils.getSize(extras));
        // Case is ignored, and a null third text makes equalsIgnoreCase return false, so anything
        // but encryptedString174 takes the unified banner path.
        useNativeExpress = EncryptedStrings.encryptedString174.equalsIgnoreCase(this.config.getThirdText());
        if (!useNativeExpress) {
            UnifiedBannerView adView = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError error) {
                    logger.debug("GdtMediationBanner onNoAD code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
                    listeners.reportLoadFailed(GdtBannerMediation.this, error.getErrorCode());
                }

                @Override
                public void onADReceive() {
                    logger.debug("GdtMediationBanner onADReceive");
                    // The flag is set before reportLoaded so a listener that checks readiness
                    // inside the callback sees the load as finished.
                    adLoaded = true;
                    listeners.reportLoaded(GdtBannerMediation.this);
                }

                @Override
                public void onADExposure() {
                    logger.debug("GdtMediationBanner onADExposure");
                    listeners.reportImpression(GdtBannerMediation.this);
                }

                @Override
                public void onADClosed() {
                    logger.debug("GdtMediationBanner onADClosed");
                    listeners.reportClosed(GdtBannerMediation.this);
                }

                @Override
                public void onADClicked() {
                    logger.debug("GdtMediationBanner onADClicked");
                    listeners.reportClicked(GdtBannerMediation.this);
                }

                @Override
                public void onADLeftApplication() {
                    logger.debug("GdtMediationBanner onADLeftApplication");
                    listeners.reportLeftApplication(GdtBannerMediation.this);
                }

                @Override
                public void onADOpenOverlay() {
                    logger.debug("GdtMediationBanner onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay() {
                    logger.debug("GdtMediationBanner onADCloseOverlay");
                }
            });
            // The view is stored right after the request starts, before any result; isReady2 stays
            // false until onADReceive sets the flag.
            adView.loadAD();
            this.adView = adView;
        } else {
            NativeExpressAD expressAD = new NativeExpressAD(activity, new ADSize(containerSize.x, containerSize.y), posId, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError error) {
                    logger.debug("GdtMediationBanner onNoAD code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
                    listeners.reportLoadFailed(GdtBannerMediation.this, error.getErrorCode());
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    logger.debug("GdtMediationBanner onADLoaded:" + CollectionUtils.sizeOf(list));
                    // An empty result list counts as a failed load with code -1, so the caller
                    // always hears back.
                    if (CollectionUtils.sizeOf(list) <= 0) {
                        listeners.reportLoadFailed(GdtBannerMediation.this, -1);
                        return;
                    }
                    // Only the first view is used. It is stored before rendering finishes, and
                    // loaded is reported later from onRenderSuccess, not here.
                    NativeExpressADView data = list.get(0);
                    data.render();
                    adView = data;
                }

                @Override
                public void onRenderFail(NativeExpressADView arg0) {
                    // A render failure is reported as a load failure with code -1, like an empty
                    // result list.
                    logger.debug("GdtMediationBanner onRenderFail");
                    listeners.reportLoadFailed(GdtBannerMediation.this, -1);
                }

                @Override
                public void onRenderSuccess(NativeExpressADView arg0) {
                    logger.debug("GdtMediationBanner onRenderSuccess");
                    adLoaded = true;
                    listeners.reportLoaded(GdtBannerMediation.this);
                }

                @Override
                public void onADExposure(NativeExpressADView arg0) {
                    logger.debug("GdtMediationBanner onADExposure");
                    listeners.reportImpression(GdtBannerMediation.this);
                }

                @Override
                public void onADClosed(NativeExpressADView arg0) {
                    logger.debug("GdtMediationBanner onADClosed");
                    listeners.reportClosed(GdtBannerMediation.this);
                }

                @Override
                public void onADClicked(NativeExpressADView arg0) {
                    logger.debug("GdtMediationBanner onADClicked");
                    listeners.reportClicked(GdtBannerMediation.this);
                }

                @Override
                public void onADLeftApplication(NativeExpressADView arg0) {
                    logger.debug("GdtMediationBanner onADLeftApplication");
                    listeners.reportLeftApplication(GdtBannerMediation.this);
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView arg0) {
                    logger.debug("GdtMediationBanner onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView arg0) {
                    logger.debug("GdtMediationBanner onADCloseOverlay");
                }
            });
            // Requests exactly one ad; the view arrives in onADLoaded.
            expressAD.loadAD(1);
        }
    }

    @Override
    public boolean isReady2() {
        return adView != null && adLoaded;
    }

    @Override
    public Object getExtra(String key) {
        // Two key constants expose the sync settings and the sixth text value; any other key
        // returns null.
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return config;
        }
        if (EncryptedStrings.encryptedString170.equals(key)) {
            return posId;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 request, AdListener2<Ad> listener) {
        ViewGroup container = request.getContainer();
        // With no container, show2 returns without reporting anything and leaves the listener and
        // unit id unchanged.
        if (container == null) {
            return;
        }
        listeners.setUnitId(request != null ? request.getAdUnitId() : null);
        listeners.setDelegate(listener);
        // Both SDK types are Views, so either branch of the cast gives the stored banner as a
        // plain View.
        View adView = this.adView instanceof UnifiedBannerView ? (View) this.adView : (NativeExpressADView) this.adView;
        // Cacheable requests force the container visible before the banner is added.
        if (request.isCacheable()) {
            container.setVisibility(View.VISIBLE);
        }
        // With auto-refresh, the other children of the container are removed so the new banner
        // replaces the old one rather than stacking on it.
        if (request.isAutoRefresh()) {
            ViewUtils.removeOtherViews(container, adView);
        }
        // If the banner already sits in this container, show2 returns before attachView, so
        // repeated calls do not attach it again.
        if (adView.getParent() == container) {
            return;
        }
        // A non-null auto-play value on the request wins; for example, getAutoPlay false with the
        // stored value true gives false.
        boolean autoShow = request.getAutoPlay() != null ? request.getAutoPlay() : this.autoShow;
        AdUtils.attachView(logger, AD_FORMAT, adView, GdtBannerMediation.this, listeners, autoShow, null);
        // Android refuses to add a view that already has a parent, so the banner is first taken
        // out of any earlier container.
        ViewUtils.detachFromParent(adView);
        container.addView(adView);
    }

    @Override
    public void release() {
        // Destroys whichever SDK view is held and clears it; a second call finds adView null and
        // only resets the flag and the listener.
        if (adView != null) {
            if (adView instanceof UnifiedBannerView) {
                ((UnifiedBannerView) adView).destroy();
            }
            if (adView instanceof NativeExpressADView) {
                ((NativeExpressADView) adView).destroy();
            }
            adView = null;
        }
        adLoaded = false;
        listeners.reset();
    }

    /**
     * Pause and resume do nothing for banners here.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
