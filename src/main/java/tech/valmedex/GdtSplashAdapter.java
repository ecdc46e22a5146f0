/*
 * Fetches a splash ad through SplashAD without displaying it, then shows it later in the request's
 * primary container. load reads the app id, timeout and deadline from the parsed settings. It
 * requires an Activity and relays the SDK's load, failure, exposure, click and dismiss events to a
 * ReportingListener. isReady2 needs both a held ad and a completed load. release drops the ad and
 * resets the callbacks.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GdtSplashAdapter implements RewardAd {

    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    /**
     * Typed as Object. show2 acts only when it holds a SplashAD.
     */
    private Object splashAd;
    /**
     * From getDeadlineMillis; returned by getExtra under encryptedString171.
     */
    private Long placementId;
    /**
     * Taken from the settings' third text and kept in this field.
     */
    private String posId;
    private Context appContext;
    private SyncSettings adParams;
    private boolean adLoaded;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> jsonObject, final AdListener2<Ad> adListener) {
        appContext = context.getApplicationContext();
        // Unlike the rewarded adapter, load does not clear adLoaded here.
        adParams = AdUtils.parseSyncSettings(jsonObject);
        placementId = adParams.getDeadlineMillis();

        callbacks.setNext(adListener);
        callbacks.applyConfig(jsonObject);
        callbacks.setActiveUnit(this);

        if (!(context instanceof Activity)) {
            logger.debug("GdtMediationSplash onFailed no activity");
            callbacks.reportLoadFailed(this, 100009);
            return;
        }

        Activity activity = (Activity) context;

        String appId = adParams.getFourthText();
        posId = adParams.getThirdText();
        // The text "null" in any letter case counts as empty, so both cases fall back to
        // encryptedString177.
        if (TextUtils.isEmpty(posId) || "null".equalsIgnoreCase(posId)) {
            posId = EncryptedStrings.encryptedString177;
        }

        // The settings' fourth text is passed as the app id. The last constructor argument is the
        // timeout computed below.
        final SplashAD ad = new SplashAD(activity, appId, new SplashADListener() {

            /**
             * 拉取开屏广告成功
             */
            @Override
            public void onADLoaded(long expireTimestamp) {
                logger.debug("GdtMediationSplash onADLoaded");
                adLoaded = true;
                // Set before reportLoaded, so isReady2 is already true inside that callback.
                callbacks.reportLoaded(GdtSplashAdapter.this);
            }

            /**
             * 没有拉取到广告时回调
             */
            @Override
            public void onNoAD(AdError error) {
                logger.debug("GdtMediationSplash onNoAD code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
                // Forwards the SDK's own error code rather than a fixed one.
                callbacks.reportLoadFailed(GdtSplashAdapter.this, error.getErrorCode());
            }

            /**
             * 开屏广告展示时回调
             */
            @Override
            public void onADPresent() {
                // Only logs. Exposure is reported from onADExposure instead.
                logger.debug("GdtMediationSplash onADPresent");
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                logger.debug("GdtMediationSplash onADExposure");
                callbacks.reportExposed(GdtSplashAdapter.this);
            }

            /**
             * 广告被点击时调用
             */
            @Override
            public void onADClicked() {
                logger.debug("GdtMediationSplash onADClicked");
                callbacks.reportClicked(GdtSplashAdapter.this);
            }

            /**
             * 倒计时回调
             */
            @Override
            public void onADTick(long millisUntilFinished) {
                logger.debug("GdtMediationSplash onADTick:" + millisUntilFinished);
            }

            /**
             * 广告关闭时调用
             */
            @Override
            public void onADDismissed() {
                logger.debug("GdtMediationSplash onADDismissed");
                callbacks.reportClosed(GdtSplashAdapter.this);
            }
        }, (adParams.getTimeoutMillis() > 0) ? (int)adParams.getTimeoutMillis() : 0);
        // fetchAdOnly loads without displaying. The display happens in show2 through
        // showAd(container).
        ad.fetchAdOnly();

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

        // A missing ad, either never loaded or released, reports 100008 and skips the show.
        if (splashAd == null) {
            callbacks.reportShowFailed(this, 100008);
            return;
        }

        // Only a SplashAD is shown. When splashAd holds any other type, nothing is shown and
        // nothing is reported.
        if (splashAd instanceof SplashAD) {
            ((SplashAD) splashAd).showAd(adRequest.getPrimaryContainer());
            // Reported right after showAd returns. Exposure and dismissal arrive later through the
            // listener.
            callbacks.reportShown(this);
        }
    }

    @Override
    public void release() {
        // adLoaded stays set, but the null reference makes isReady2 return false.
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
