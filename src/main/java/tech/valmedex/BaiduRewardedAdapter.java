/*
 * Creates a Baidu RewardVideoAd in load, starts its load, and relays its ready, fail and close
 * callbacks through one ReportingListener. show2 plays the loaded video, and release forgets it.
 */
package tech.valmedex;

import android.content.Context;

import com.baidu.mobads.rewardvideo.RewardVideoAd;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rewarded video adapter over Baidu. Failures are always reported as NO_FILL. Closing the ad
 * grants the reward, whatever playScale is.
 */
public class BaiduRewardedAdapter implements NativeAd2 {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private RewardVideoAd ad;
    private Context context;
    private SyncSettings config;
    private Long timeout;
    private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> params, AdListener2<Ad> listener) {
        this.context = context.getApplicationContext();
        this.config = AdUtils.parseSyncSettings(params);
        this.timeout = this.config.getDeadlineMillis();


        callbacks.setNext(listener);
        callbacks.applyConfig(params);
        callbacks.onAdClosed(this);

        String adId = this.config.getFourthText();
        // Built with the caller's context, while the stored field holds the application context.
        RewardVideoAd rewardVideoAd = new RewardVideoAd(context, adId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(String reason) {
                callbacks.onAdLoadFailed(BaiduRewardedAdapter.this, RuntimeUtils.ErrorCodes.NO_FILL);
            }


            public void onAdReady() {
                // SDK readiness is relayed through onAdOpened.
                callbacks.onAdOpened(BaiduRewardedAdapter.this);
            }

            public void onAdClose(float playScale) {
                // The reward is reported before the impression, always in that order.
                callbacks.onUserEarnedReward(BaiduRewardedAdapter.this, new CoinReward());
                callbacks.onAdImpression(BaiduRewardedAdapter.this);
            }

            public void onVideoDownloadSuccess() {
                logger.debug("baidu rewardVideoQueryAsync onVideoDownloadSuccess");
            }

            public void onVideoDownloadFailed() {
                logger.debug("baidu rewardVideoQueryAsync onVideoDownloadFailed");
            }

            public void playCompletion() {

            }

        });
        logger.debug("BaiduMediationRewardedVideoAd load adId:" + adId);

        rewardVideoAd.load();
        // The field is assigned after load returns; isReady2 then defers to the SDK's isReady.
        this.ad = rewardVideoAd;

    }

    @Override
    public boolean isReady2() {
        return this.ad != null && this.ad.isReady();
    }

    @Override
    public Object getExtra(String key) {
        Object obj = null;
        if (EncryptedStrings.encryptedString155.equals(key)) {
            obj = this.config;
        } else if (EncryptedStrings.encryptedString171.equals(key)) {
            obj = this.timeout;
        }
        return obj;
    }


    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(listener);
        // Only null is checked, not isReady, so show is called even if the video is not ready yet.
        if (this.ad == null) {
            callbacks.onAdFailed(this, 100008);
            return;
        }
        this.ad.show();
        callbacks.onAdLoaded(this);
    }

    @Override
    public void release() {
        // The reference is dropped without any destroy call on the SDK object.
        ad = null;
        callbacks.reset();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }
}
