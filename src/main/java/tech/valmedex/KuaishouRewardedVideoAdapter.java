/*
 * Adapts a Kuaishou rewarded video to the NativeAd2 contract used by the mediation layer. load
 * reads SyncSettings from the extra map and turns its fourth text into a numeric ad id. It then
 * asks the Kuaishou load manager for one rewarded ad, and the load callback stores that ad and
 * reports through the shared ReportingListener. show2 works only after a successful load, because
 * it needs the stored ad and a current Activity from AdManager before it binds the interaction
 * callbacks and plays the video. release drops the ad and resets the relay.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KuaishouRewardedVideoAdapter implements NativeAd2 {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    /**
     * Single relay for every event of this adapter: load's callbacks and the show callbacks all
     * report through it, with load setting its next listener and show2 its delegate.
     */
    private final ReportingListener<Ad> listenerHolder = new ReportingListener<>();
    private Context context;
    private SyncSettings config;
    /**
     * Deadline value taken from the settings and served by getExtra; it stays null until load
     * runs.
     */
    private Long posId;
    private String appId;
    private KsRewardVideoAd rewardVideoAd;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> extra, AdListener2<Ad> listener) {
        // Only the application context is kept, so the adapter holds no Activity; show2 asks
        // AdManager for the current one instead.
        this.context = context.getApplicationContext();
        this.config = AdUtils.parseSyncSettings(extra);
        // parseSyncSettings result is dereferenced at once, so extra must carry settings or load throws
        // before any callback.
        this.posId = this.config.getDeadlineMillis();
        this.listenerHolder.setNext(listener);
        this.listenerHolder.applyConfig(extra);
        this.listenerHolder.setActiveUnit(this);
        String adId = this.config.getFourthText();
        this.appId = this.config.getThirdText();
        // An empty app id or the literal text "null" in any case falls back to a fixed default.
        if (TextUtils.isEmpty(appId) || "null".equalsIgnoreCase(appId)) {
            this.appId = EncryptedStrings.encryptedString177;
        }
        // A result of -1 is treated as an unparseable id, so the load fails with 100001 and no SDK
        // request is made.
        long adIdValue = KuaishouHelper.parseLongId(adId);
        if (adIdValue == -1) {
            logger.debug("KuaishouMediationRewardedVideoAd onFailed adId must be number:" + adId);
            this.listenerHolder.onAdLoadFailed(this, 100001);
            return;
        }
        // adNum(1) requests a single ad, and only the first entry of the returned list is used.
        KsScene ksScene = new KsScene.Builder(adIdValue)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(ksScene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                logger.debug("KuaishouMediationRewardedVideoAd onError code:" + code + " msg:" + msg);
                // The SDK's error code passes through unchanged as the load-failure code.
                listenerHolder.onAdLoadFailed(KuaishouRewardedVideoAdapter.this, code);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                // An empty list is reported as load failure code 3 instead of reaching get(0).
                if (CollectionUtils.sizeOf(adList) <= 0) {
                    logger.debug("KuaishouMediationRewardedVideoAd onRewardVideoAdLoad adListSize:" + CollectionUtils.sizeOf(adList));
                    listenerHolder.onAdLoadFailed(KuaishouRewardedVideoAdapter.this, 3);
                    return;
                }
                logger.debug("KuaishouMediationRewardedVideoAd onRewardVideoAdLoad isAdEnable:" + adList.get(0).isAdEnable());
                rewardVideoAd = adList.get(0);
                // A successful load is reported through onAdOpened; from here on isReady2 and
                // show2 see the stored ad.
                listenerHolder.onAdOpened(KuaishouRewardedVideoAdapter.this);
            }
        });
    }

    @Override
    public boolean isReady2() {
        // Ready only when an ad is stored and the SDK's isAdEnable still returns true at the
        // moment of the call.
        return rewardVideoAd != null && rewardVideoAd.isAdEnable();
    }

    @Override
    public Object getExtra(String key) {
        // Two fixed keys expose the parsed settings and the deadline value; any other key yields
        // null.
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return this.config;
        } else if (EncryptedStrings.encryptedString171.equals(key)) {
            return this.posId;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        // A null adRequest only leaves the unit id null, because nothing else in this method reads
        // the request.
        this.listenerHolder.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        this.listenerHolder.setDelegate(listener);

        // If show2 runs with no stored ad (never loaded, load failed, or after release), it fails
        // with 100008.
        if (this.rewardVideoAd == null) {
            this.listenerHolder.onAdFailed(this, 100008);
            return;
        }
        Activity activity = AdManager.getInstance(this.context).getCurrentActivity();
        // With no current Activity there is nowhere to present the video, which is reported as
        // 100009.
        if (activity == null) {
            this.listenerHolder.onAdFailed(this, 100009);
            return;
        }
        // Events map onto the relay as follows: a click goes to onAdCompleted, page dismiss to
        // onAdImpression, play start to onAdLeftApplication and reward verification to
        // onUserEarnedReward. Play end and play errors are only logged.
        this.rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                logger.debug("KuaishouMediationRewardedVideoAd onAdClicked");
                listenerHolder.onAdCompleted(KuaishouRewardedVideoAdapter.this);
            }

            @Override
            public void onPageDismiss() {
                logger.debug("KuaishouMediationRewardedVideoAd onPageDismiss");
                listenerHolder.onAdImpression(KuaishouRewardedVideoAdapter.this);
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                logger.debug("KuaishouMediationRewardedVideoAd onVideoPlayError code:" + code + " extra:" + extra);
            }

            @Override
            public void onVideoPlayStart() {
                logger.debug("KuaishouMediationRewardedVideoAd onVideoPlayStart");
                listenerHolder.onAdLeftApplication(KuaishouRewardedVideoAdapter.this);
            }

            @Override
            public void onVideoPlayEnd() {
                logger.debug("KuaishouMediationRewardedVideoAd onVideoPlayEnd");
            }

            @Override
            public void onRewardVerify() {
                logger.debug("KuaishouMediationRewardedVideoAd onRewardVerify");
                listenerHolder.onUserEarnedReward(KuaishouRewardedVideoAdapter.this, new CoinReward());
            }
        });
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(this.config == null || !this.config.isFlagged()).build();
        this.rewardVideoAd.showRewardVideoAd(activity, config);
        // onAdLoaded is sent as soon as showRewardVideoAd returns, not from an SDK callback.
        this.listenerHolder.onAdLoaded(this);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
        // With the ad cleared, isReady2 is false and show2 fails with 100008 until a new load
        // succeeds.
        this.rewardVideoAd = null;
        this.listenerHolder.reset();
    }
}
