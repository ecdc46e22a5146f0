/*
 * Loads a rewarded video from the Bytedance open ad SDK for one slot and relays load, click, close
 * and verified-reward events to a ReportingListener chain. load parses the sync settings, wires
 * the caller's listener into the chain, then requests the video with the settings' fourth text as
 * code id. The loaded TTRewardVideoAd is kept for isReady2 and for show2, which plays it in an
 * Activity; release drops it.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BytedanceRewardedVideoAdapter implements NativeAd2 {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    /**
     * Application context from load, used by show2 to reach an Activity.
     */
    private Context appContext;
    private SyncSettings config;

    /**
     * The settings' deadline-millis value, returned by getExtra.
     */
    private Long placementId;
    /**
     * Per-instance chain: load sets its next listener and config, show2 sets its unit id and
     * delegate, and release resets it.
     */
    private final ReportingListener<Ad> listeners = new ReportingListener<>();
    /**
     * Null until a load succeeds and again after release, so isReady2 is true exactly while it is
     * set.
     */
    private TTRewardVideoAd rewardVideoAd;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> adConfig, AdListener2<Ad> listener) {

        appContext = context.getApplicationContext();

        config = AdUtils.parseSyncSettings(adConfig);
        placementId = config.getDeadlineMillis();

        AdListener2<Ad> ad = listener;

        // The chain is wired before the SDK request, so load failures and every later event reach
        // the caller's listener.
        listeners.setNext(ad);
        listeners.applyConfig(adConfig);
        listeners.setActiveUnit(this);

        final TTAdManager adManager = TTAdSdk.getAdManager();
        // Without an initialized SDK manager, the load fails at once with code 100001.
        if (adManager == null) {
            LOG.debug("BytedanceMediationRewardedVideoAd onFailed not inited");
            listeners.reportLoadFailed(this, 100001);
            return;
        }

        String slotId = config.getFourthText();

        // The slot asks for a reward named "coin" with amount 1, allows deep links and accepts
        // 1080 by 1920 images.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("coin") //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .build();

        adManager.createAdNative(context)
                .loadRewardVideoAd(adSlot,
                        new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        LOG.debug("BytedanceMediationRewardedVideoAd onError:" + code + ":" + message);
                        listeners.reportLoadFailed(BytedanceRewardedVideoAdapter.this, code);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        LOG.debug("BytedanceMediationRewardedVideoAd onRewardVideoAdLoad");
                        // Stored before reportLoaded so isReady2() is already true when the
                        // listener is told.
                        rewardVideoAd = ttRewardVideoAd;
                        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                LOG.debug("BytedanceMediationRewardedVideoAd onAdShow");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                LOG.debug("BytedanceMediationRewardedVideoAd onAdVideoBarClick");
                                listeners.reportClicked(BytedanceRewardedVideoAdapter.this);
                            }

                            @Override
                            public void onAdClose() {
                                LOG.debug("BytedanceMediationRewardedVideoAd onAdClose");
                                // Closed is reported on every onAdClose, whether or not a reward
                                // was verified before it.
                                listeners.reportClosed(BytedanceRewardedVideoAdapter.this);
                            }

                            // Completion, skip and video error are only logged, so none of them
                            // reaches the listener.
                            @Override
                            public void onVideoComplete() {
                                LOG.debug("BytedanceMediationRewardedVideoAd onVideoComplete");
                            }

                            @Override
                            public void onSkippedVideo() {
                                LOG.debug("BytedanceMediationRewardedVideoAd onSkippedVideo");
                            }

                            @Override
                            public void onVideoError() {
                                LOG.debug("BytedanceMediationRewardedVideoAd onVideoError");
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                LOG.debug("BytedanceMediationRewardedVideoAd onRewardVerify verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                                // Rewarded is reported only when rewardVerify is true. The
                                // SDK's amount and name are only logged, and the listener
                                // always gets a new CoinReward.
                                if (rewardVerify) {
                                    listeners.reportRewarded(BytedanceRewardedVideoAdapter.this, new CoinReward());
                                }
                            }
                        });
                        listeners.reportLoaded(BytedanceRewardedVideoAdapter.this);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        LOG.debug("BytedanceMediationRewardedVideoAd onRewardVideoCached");
                    }
                });


    }

    @Override
    public boolean isReady2() {
        return rewardVideoAd != null;
    }

    @Override
    public Object getExtra(String key) {
        // Two keys are answered, one for the settings and one for placementId. Any other key gives
        // null.
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return config;
        } else if (EncryptedStrings.encryptedString171.equals(key)) {
            return placementId;
        } else {
            return null;
        }
    }

    @Override
    public void release() {
        // Dropping the video makes isReady2 false, and the chain is reset for the next load.
        rewardVideoAd = null;
        listeners.reset();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        // Unit id and delegate are updated before the ready check, so a failed show also reports
        // through this call's listener.
        listeners.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        listeners.setDelegate(listener);

        // Without a loaded video, show-failed code 100008 is reported and nothing is shown.
        if (rewardVideoAd == null) {
            listeners.reportShowFailed(this, 100008);
            return;
        }

        // The manager's current Activity is preferred. When it is null, one is looked up from the
        // application context.
        Activity activity = AdManager.getInstance(appContext).getCurrentActivity();
        if (activity != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        } else {
            rewardVideoAd.showRewardVideoAd(AdUtils.findActivity(appContext));
        }
        // Shown is reported as soon as the show call returns, because the SDK's onAdShow only
        // logs.
        listeners.reportShown(this);
    }
}
