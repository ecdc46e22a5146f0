/*
 * Loads and shows a rewarded video through HyAdXOpenMotivateVideoAd. It relays the SDK's load,
 * error, exposure, close, click and reward events to a ReportingListener. load parses the
 * settings, requires an Activity, and starts loading with the app id from the fourth text. show2
 * calls the SDK's full-screen show without a container. release drops the ad reference.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenMotivateVideoAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HyRewardedVideoAdapter implements NativeAd2 {

    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    /**
     * Assigned after load() is called and cleared by release. A null value makes show2 report
     * 100008.
     */
    private HyAdXOpenMotivateVideoAd rewardedAd;
    private Context appContext;
    private SyncSettings adParams;
    private Long placementId;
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
            logger.debug("HyMediationRewardedVideoAd onFailed no activity");
            callbacks.reportLoadFailed(this, 100009);
            return;
        }

        Activity activity = (Activity) context;

        // The fourth text is the only config value the SDK constructor receives, besides the
        // activity and the listener.
        String appId = adParams.getFourthText();

        HyAdXOpenMotivateVideoAd ad = new HyAdXOpenMotivateVideoAd(activity, appId, new HyAdXOpenListener() {

            public void onAdLoad() {
                logger.debug("HyMediationRewardedVideoAd onAdLoad");
                // adLoaded is set before reportLoaded, so isReady2 is true inside that callback.
                adLoaded = true;
                callbacks.reportLoaded(HyRewardedVideoAdapter.this);
            }

            public void onError(int errCon, String errMsg) {
                logger.debug("HyMediationRewardedVideoAd onError code:" + errCon + " msg:" + errMsg);
                // The SDK error code is only logged; the caller receives AdErrors.LOAD_FAILED.
                callbacks.reportLoadFailed(HyRewardedVideoAdapter.this, AdErrors.LOAD_FAILED);
            }

            public void onAdShow() {
                logger.debug("HyMediationRewardedVideoAd onAdShow");
                callbacks.reportExposed(HyRewardedVideoAdapter.this);
            }

            public void onAdClose() {
                logger.debug("HyMediationRewardedVideoAd onAdClose");
                callbacks.reportClosed(HyRewardedVideoAdapter.this);
            }

            public void onAdClick() {
                logger.debug("HyMediationRewardedVideoAd onAdClick");
                callbacks.reportClicked(HyRewardedVideoAdapter.this);
            }

            // Only logs. The reward is reported from onReward instead.
            public void onVideoFinish() {
                logger.debug("HyMediationRewardedVideoAd onVideoFinish");
            }

            public void onReward() {
                logger.debug("HyMediationRewardedVideoAd onReward");
                // A new CoinReward is created for each onReward call.
                callbacks.reportReward(HyRewardedVideoAdapter.this, new CoinReward());
            }

        });
        ad.load();

        rewardedAd = ad;

    }

    @Override
    public boolean isReady2() {
        return rewardedAd != null && adLoaded;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> adListener) {
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(adListener);

        // Only a null reference is checked. An ad that is held but not yet loaded still goes to
        // show().
        if (rewardedAd == null) {
            callbacks.reportShowFailed(this, 100008);
            return;
        }

        rewardedAd.show();

        // Reported as soon as show() returns. onAdShow later reports exposure separately.
        callbacks.reportShown(this);

    }

    @Override
    public void release() {
        // Clears the reference, so isReady2 is false from here even though adLoaded stays set.
        rewardedAd = null;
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
