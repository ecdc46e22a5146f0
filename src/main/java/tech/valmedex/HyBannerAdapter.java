/*
 * Loads one of two ad views from the com.hytt SDK, a banner ad or an image ad, chosen by the
 * settings' third text. show2 places the chosen view into the request's container. Both sizes come
 * from the config's size, converted with dpToPx. Both listener kinds report load, failure,
 * exposure, close and click to one ReportingListener, and every load error becomes
 * AdErrors.LOAD_FAILED. show2 binds interaction handling through AdUtils.attachView before adding
 * the view. release destroys the SDK object and clears adLoaded.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenBannerAd;
import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenImageAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenBannerListener;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

import java.util.Map;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HyBannerAdapter implements InterstitialAd2 {

    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    /**
     * Holds either a HyAdXOpenBannerAd or a HyAdXOpenImageAd. show2 and release branch on the
     * actual type with instanceof.
     */
    private Object bannerAd;
    private Context appContext;
    private boolean autoShow = false;
    /**
     * True when the third text matches encryptedString174 ignoring case. It chooses the image-ad
     * path in load.
     */
    private boolean isImageAd = false;
    /**
     * Set by either listener's onAdLoad. Together with bannerAd, it decides isReady2.
     */
    private boolean adLoaded;
    private SyncSettings adParams;
    private String adUnitId;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> jsonObject, AdListener2<Ad> adListener) {
        appContext = context.getApplicationContext();
        AdConfig2 adConfig = AdUtils.parseAdConfig2(jsonObject);
        adParams = AdUtils.parseSyncSettings(jsonObject);
        // The config's auto-refresh flag becomes the default autoPlay in show2 when the request
        // leaves autoPlay null.
        autoShow = adConfig.isAutoRefresh();
        // adUnitId is passed to attachView and returned by getExtra.
        adUnitId = adParams.getSixthText();

        callbacks.setNext(adListener);
        callbacks.applyConfig(jsonObject);
        callbacks.setActiveUnit(this);

        if (!(context instanceof Activity)) {
            logger.debug("HyMediationBanner onFailed no activity");
            callbacks.reportLoadFailed(this, 100009);
            return;
        }

        Activity activity = (Activity) context;

        String appId = adParams.getFourthText();

        // The x value of the point is used as the width and the y value as the height, both in dp
        // before conversion.
        Point p = AdUtils.toPoint(AdUtils.getSize(jsonObject));

        // A null third text makes equalsIgnoreCase return false, so load takes the banner path.
        isImageAd = EncryptedStrings.encryptedString174.equalsIgnoreCase(adParams.getThirdText());

        if (!isImageAd) {
            HyAdXOpenBannerAd ad = new HyAdXOpenBannerAd(activity, appId, ViewUtils.dpToPx(context, p.x), ViewUtils.dpToPx(context, p.y), new HyAdXOpenBannerListener() {

                @Override
                public void onAdLoad() {
                    // 广告加载成功
                    logger.debug("HyMediationBanner onAdLoad");
                    adLoaded = true;
                    callbacks.reportLoaded(HyBannerAdapter.this);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    // 广告加载失败
                    logger.debug("HyMediationBanner onError code:{} err:{}", errCode, errMsg);
                    // The SDK's errCode is only logged; the caller always receives
                    // AdErrors.LOAD_FAILED.
                    callbacks.reportLoadFailed(HyBannerAdapter.this, AdErrors.LOAD_FAILED);
                }

                @Override
                public void onAdShow() {
                    // 广告展示
                    logger.debug("HyMediationBanner onAdShow");
                    callbacks.reportExposed(HyBannerAdapter.this);
                }

                @Override
                public void onAdClose() {
                    // 广告关闭
                    logger.debug("HyMediationBanner onAdClose");
                    callbacks.reportClosed(HyBannerAdapter.this);
                }

                @Override
                public void onAdClick() {
                    // 广告点击
                    logger.debug("HyMediationBanner onAdClick");
                    callbacks.reportClicked(HyBannerAdapter.this);
                }
            });
            ad.load();
            bannerAd = ad;
        } else {
            Random random = new Random();
            // nextInt(5) gives 0 to 4. Then % 4 maps 4 to 0, and +1 gives 1 to 4. Tracing each
            // value: 0→1, 1→2, 2→3, 3→4, 4→1. Style 1 therefore comes up with probability 2/5, and
            // each of the other styles with 1/5.
            int style = random.nextInt(5) % 4 + 1;
            int width = ViewUtils.dpToPx(context, p.x);
            int height = ViewUtils.dpToPx(context, p.y);

            // The same width and height are passed twice, with the second height 80 pixels
            // smaller. For example, converted sizes of 600 and 500 give 600, 500, 600, 420.
            HyAdXOpenImageAd ad = new HyAdXOpenImageAd(activity, appId, style, width, height, width, height - 80, new HyAdXOpenListener() {

                @Override
                public void onAdLoad() {
                    logger.debug("HyMediationBanner image onAdLoad");
                    adLoaded = true;
                    callbacks.reportLoaded(HyBannerAdapter.this);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    logger.debug("HyMediationBanner image onError code:{} err:{}", errCode, errMsg);
                    callbacks.reportLoadFailed(HyBannerAdapter.this, AdErrors.LOAD_FAILED);
                }

                @Override
                public void onAdShow() {
                    logger.debug("HyMediationBanner image onAdShow");
                    callbacks.reportExposed(HyBannerAdapter.this);
                }

                @Override
                public void onAdClose() {
                    logger.debug("HyMediationBanner image onAdClose");
                    callbacks.reportClosed(HyBannerAdapter.this);
                }

                @Override
                public void onAdClick() {
                    logger.debug("HyMediationBanner image onAdClick");
                    callbacks.reportClicked(HyBannerAdapter.this);
                }

            });
            ad.load();
            bannerAd = ad;
        }

    }

    @Override
    public boolean isReady2() {
        return bannerAd != null && adLoaded;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> adListener) {
        // With no container, show2 returns before the callbacks receive the unit id or delegate,
        // so no show failure is reported.
        final ViewGroup container = adRequest.getContainer();
        if (container == null) return;

        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(adListener);

        View bannerView = null;

        if (bannerAd instanceof HyAdXOpenBannerAd) {
            bannerView = ((HyAdXOpenBannerAd) bannerAd).getView();
        } else if (bannerAd instanceof HyAdXOpenImageAd) {
            bannerView = ((HyAdXOpenImageAd) bannerAd).getView();
        }

        // A cacheable request makes the container visible before the view is placed in it.
        if (adRequest.isCacheable()) {
            container.setVisibility(View.VISIBLE);
        }

        // Runs before the parent check below, so other views are cleared even when this view is
        // already in the container and show2 then returns early.
        if (adRequest.isAutoRefresh()) {
            ViewUtils.removeOtherViews(container, bannerView);
        }

        // An ad view already in this container is left alone. Binding and show are skipped, so a
        // repeated show2 does not add it twice.
        if (bannerView.getParent() == container) {
            return;
        }

        // The request's autoPlay value wins when it is set. For example, a null request value with
        // autoShow true gives true, and a request value of false gives false whatever autoShow is.
        boolean autoPlay = adRequest.getAutoPlay() != null ? adRequest.getAutoPlay() : autoShow;
        // 添加交互处理
        AdUtils.attachView(logger, adUnitId, bannerView, this, callbacks, autoPlay, null);

        // Android throws IllegalStateException when a view that already has a parent is added, so
        // the view is removed from any previous parent first.
        ViewUtils.detachFromParent(bannerView);
        container.addView(bannerView);

        // The SDK show call comes after the view is attached to the container.
        if (bannerAd instanceof HyAdXOpenBannerAd) {
            ((HyAdXOpenBannerAd) bannerAd).show();
        } else if (bannerAd instanceof HyAdXOpenImageAd) {
            ((HyAdXOpenImageAd) bannerAd).show();
        }
    }

    @Override
    public void release() {
        // Calls destroy on the actual SDK type. Because bannerAd is not cleared, a later show2
        // still finds a view.
        if (bannerAd != null) {
            if (bannerAd instanceof HyAdXOpenBannerAd) {
                ((HyAdXOpenBannerAd) bannerAd).destroy();
            }
            if (bannerAd instanceof HyAdXOpenImageAd) {
                ((HyAdXOpenImageAd) bannerAd).destroy();
            }
        }
        // Clears adLoaded so isReady2 returns false. bannerAd keeps its reference.
        adLoaded = false;
        callbacks.reset();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public Object getExtra(String key) {
        // Under encryptedString170 this adapter returns adUnitId, where the other adapters return
        // placementId under encryptedString171.
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return adParams;
        } else if (EncryptedStrings.encryptedString170.equals(key)) {
            return adUnitId;
        }
        return null;
    }

}
