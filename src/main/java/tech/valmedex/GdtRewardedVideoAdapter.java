/*
 * Loads and shows a rewarded video through RewardVideoAD, and converts that SDK's listener events
 * into reports on a ReportingListener. load has to run first. It parses settings from the config
 * map, wires the callbacks to the caller's listener, and requires an Activity. show2 then displays
 * the ad on the manager's current Activity when there is one. isReady2 depends on both rewardAd
 * and adLoaded. release drops the ad and resets the callbacks.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GdtRewardedVideoAdapter implements NativeAd2 {

    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    /**
     * Receives every event the SDK listener forwards. load configures it through setNext,
     * applyConfig and setActiveUnit. show2 adds the unit id and a delegate.
     */
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    private Context appContext;
    private RewardVideoAD rewardAd;
    private SyncSettings adParams;
    /**
     * Taken from the settings' getDeadlineMillis and returned by getExtra under
     * encryptedString171.
     */
    private Long placementId;
    private boolean adLoaded;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> jsonObject, final AdListener2<Ad> adListener) {
        appContext = context.getApplicationContext();
        // Reset so that, during a reload, isReady2 does not report the previous ad as ready before
        // the new one loads.
        adLoaded = false;
        adParams = AdUtils.parseSyncSettings(jsonObject);
        placementId = adParams.getDeadlineMillis();

        callbacks.setNext(adListener);
        callbacks.applyConfig(jsonObject);
        callbacks.setActiveUnit(this);

        // A non-Activity context fails with code 100009 before any SDK object is built. On a first
        // load, rewardAd therefore stays null.
        if (!(context instanceof Activity)) {
            logger.debug("GdtMediationRewardedVideoAd onFailed no activity");
            callbacks.reportLoadFailed(this, 100009);
            return;
        }

        Activity activity = (Activity) context;

        // The settings' fourth text is the position id passed to the SDK constructor.
        String posId = adParams.getFourthText();

        final RewardVideoAD ad = new RewardVideoAD(activity, posId, new RewardVideoADListener() {

            @Override
            public void onVideoCached() {
                // 视频素材下载完成
                logger.debug("GdtMediationRewardedVideoAd onVideoCached");
            }

            @Override
            public void onError(AdError error) {
                logger.debug("GdtMediationRewardedVideoAd onError code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
                // Passes the SDK's own error code through, while the non-Activity failure above
                // uses the fixed 100009.
                callbacks.reportLoadFailed(GdtRewardedVideoAdapter.this, error.getErrorCode());
            }

            @Override
            public void onADLoad() {
                logger.debug("GdtMediationRewardedVideoAd onADLoad");
                // Set before reportLoaded, so isReady2 already returns true inside that callback.
                adLoaded = true;
                callbacks.reportLoaded(GdtRewardedVideoAdapter.this);
            }

            @Override
            public void onADExpose() {
                logger.debug("GdtMediationRewardedVideoAd onADExpose");

                callbacks.reportExposed(GdtRewardedVideoAdapter.this);
            }

            @Override
            public void onADClose() {
                logger.debug("GdtMediationRewardedVideoAd onADClose");
                callbacks.reportClosed(GdtRewardedVideoAdapter.this);
            }

            @Override
            public void onADClick() {
                logger.debug("GdtMediationRewardedVideoAd onADClick");
                callbacks.reportClicked(GdtRewardedVideoAdapter.this);
            }

            // Only logs. The reward is reported from onReward, with a new CoinReward for each
            // call.
            @Override
            public void onVideoComplete() {
                logger.debug("GdtMediationRewardedVideoAd onVideoComplete");
            }

            @Override
            public void onADShow() {
                logger.debug("GdtMediationRewardedVideoAd onADShow");
            }

            @Override
            public void onReward() {
                logger.debug("GdtMediationRewardedVideoAd onReward");
                callbacks.reportReward(GdtRewardedVideoAdapter.this, new CoinReward());
            }

        });
        ad.loadAD();

        rewardAd = ad;

    }

    @Override
    public boolean isReady2() {
        // True only after onADLoad has fired and before release clears rewardAd.
        return rewardAd != null && adLoaded;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> adListener) {
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(adListener);

        // A null rewardAd means load never built an ad or release has run; both cases report
        // 100008. adLoaded is not checked here.
        if (rewardAd == null) {
            callbacks.reportShowFailed(this, 100008);
            return;
        }

        // When the manager has a current Activity, the ad is shown on it; otherwise the
        // no-argument showAD is used.
        AdManager adManager = AdManager.getInstance(appContext);
        final Activity activity = adManager.getCurrentActivity();

        if (activity != null) {
            rewardAd.showAD(activity);
        } else {
            rewardAd.showAD();
        }

        // Reported right after showAD returns, not on an SDK event. Exposure is reported
        // separately from onADExpose.
        callbacks.reportShown(this);
    }

    @Override
    public void release() {
        // adLoaded stays set, but a null rewardAd is enough to make isReady2 return false.
        rewardAd = null;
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
        // Returns the parsed settings or placementId depending on the key; any other key gives
        // null.
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return adParams;
        } else if (EncryptedStrings.encryptedString171.equals(key)) {
            return placementId;
        }
        return null;
    }

}
