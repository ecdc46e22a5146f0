/*
 * Loads a full-screen splash ad from the com.hytt SDK, sized to the display. show2 adds the ad's
 * view to the request's primary container and starts it. A handled flag inside the listener lets
 * only the first of onAdLoad or onError reach the caller. There is no ad-type check here, so any
 * third text loads. show2 fails with 100008 when either the ad or the request is null.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenSplashAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenSplashListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HySplashAdapter implements RewardAd {

    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    /**
     * Holds the HyAdXOpenSplashAd built in load. show2 checks the type before it casts.
     */
    private Object splashAd;
    private Long placementId;
    /**
     * Taken as-is from the settings' third text, with no default for empty values.
     */
    private String posId;
    private Context appContext;
    private SyncSettings adParams;
    private boolean adLoaded;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> jsonObject, final AdListener2<Ad> adListener) {
        appContext = context.getApplicationContext();
        adParams = AdUtils.parseSyncSettings(jsonObject);
        placementId = adParams.getDeadlineMillis();

        callbacks.setNext(adListener);
        callbacks.applyConfig(jsonObject);
        callbacks.setActiveUnit(this);

        if (!(context instanceof Activity)) {
            logger.debug("HyMediationSplash onFailed no activity");
            callbacks.reportLoadFailed(this, 100009);
            return;
        }

        Activity activity = (Activity) context;

        String appId = adParams.getFourthText();
        posId = adParams.getThirdText();

        // Full display size in pixels, taken from the resources' display metrics.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        HyAdXOpenSplashAd ad = new HyAdXOpenSplashAd(activity, appId, width, height, new HyAdXOpenSplashListener() {

            // Belongs to one listener and one load. Only the first outcome is reported, and any
            // later load or error callback is ignored.
            boolean handled = false;

            void reportSuccess() {
                if (handled) return;
                handled = true;

                logger.debug("HyMediationSplash onAdLoad");
                // adLoaded is set before reportLoaded, so isReady2 is true inside that callback.
                adLoaded = true;
                callbacks.reportLoaded(HySplashAdapter.this);
            }

            void reportFailed(int errCod, String errMsg) {
                if (handled) return;
                handled = true;

                logger.debug("HyMediationSplash onError code:{} err:{}", errCod, errMsg);
                // The SDK's errCod is only logged; the caller receives AdErrors.LOAD_FAILED.
                callbacks.reportLoadFailed(HySplashAdapter.this, AdErrors.LOAD_FAILED);
            }

            @Override
            public void onAdLoad() {
                reportSuccess();
            }

            @Override
            public void onError(int errCod, String errMsg) {
                reportFailed(errCod, errMsg);
            }

            @Override
            public void onAdShow() {
                logger.debug("HyMediationSplash spl onAdShow");
                callbacks.reportExposed(HySplashAdapter.this);
            }

            @Override
            public void onAdClose() {
                logger.debug("HyMediationSplash spl onAdClose");
                callbacks.reportClosed(HySplashAdapter.this);
            }

            @Override
            public void onAdClick() {
                logger.debug("HyMediationSplash spl onAdClick");
                callbacks.reportClicked(HySplashAdapter.this);
            }

        });
        ad.load();
        splashAd = ad;

    }

    @Override
    public boolean isReady2() {
        return splashAd != null && adLoaded;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> adListener) {
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(adListener);

        // A null request fails with the same 100008 as a missing ad, before getPrimaryContainer is
        // called on it.
        if (splashAd == null || adRequest == null) {
            callbacks.reportShowFailed(this, 100008);
            return;
        }

        if (splashAd instanceof HyAdXOpenSplashAd) {
            HyAdXOpenSplashAd ad = (HyAdXOpenSplashAd)splashAd;

            // The view is added without being detached first. show follows, and the show is
            // reported right after.
            adRequest.getPrimaryContainer().addView(ad.getView());
            ad.show();
            callbacks.reportShown(this);
        }
    }

    @Override
    public void release() {
        // Clears the reference, so isReady2 is false from here even though adLoaded stays set.
        splashAd = null;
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
        // Returns the parsed settings or placementId depending on the key; other keys give null.
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return adParams;
        } else if (EncryptedStrings.encryptedString171.equals(key)) {
            return placementId;
        }
        return null;
    }

}
