/*
 * Wraps a Mintegral reward video handler as a NativeAd2. load parses SyncSettings from the extra
 * map and splits the fourth text on underscores into unit and placement ids. It then creates the
 * handler with a listener that forwards SDK events to the shared ReportingListener and starts
 * loading. show2 plays the video and reports onAdLoaded at once, and whether a reward is granted
 * is decided later in the close callback.
 */
package tech.valmedex;

import android.content.Context;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adapter that loads a Mintegral reward video on load and shows it on show2; a video watched to the
 * close earns a CoinReward.
 */
public class MintegralRewardVideoAdapter implements NativeAd2 {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private final ReportingListener<Ad> listenerHolder = new ReportingListener<>();
    private SyncSettings config;
    private Context context;
    private MTGRewardVideoHandler rewardVideoHandler;
    /**
     * Deadline value from the settings, returned by getExtra.
     */
    private Long posId;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> extra, AdListener2<Ad> listener) {
        this.context = context.getApplicationContext();
        this.config = AdUtils.parseSyncSettings(extra);
        // parseSyncSettings result is dereferenced at once, so extra must carry settings or load throws.
        this.posId = this.config.getDeadlineMillis();
        this.listenerHolder.setNext(listener);
        this.listenerHolder.applyConfig(extra);
        this.listenerHolder.setActiveUnit(this);

        // the ad id has the form "<first>_..._<last>"
        String adUnitId = this.config.getFourthText();
        // Worked split: "A_B_C" gives unit "A" and placement "C"; "X" alone gives a null unit and
        // placement "X"; a null id leaves both null.
        String[] params = adUnitId != null ? adUnitId.split("_") : null;
        String unit = null;
        if (params != null && params.length >= 2) {
            unit = params[0];
        }
        String placementId = null;
        if (params != null && params.length >= 1){
            placementId = params[params.length -1];
        }

        // The context parameter shadows the field, so the handler is built with the caller's
        // context and not the stored application context.
        MTGRewardVideoHandler rewardVideoHandler = new MTGRewardVideoHandler(context, unit, placementId);
        rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                logger.debug("MintegralRewardVideoAdapter onAdClose isCompleteView:" + isCompleteView + " rewardName:" + rewardName);
                // A reward is granted only when the close reports a complete view, and
                // onAdImpression is sent on every close, after the reward when there is one. For
                // example, closing halfway sends only onAdImpression. The SDK's reward name and
                // amount are not passed on, because CoinReward is created without them.
                if (isCompleteView) {
                    listenerHolder.onUserEarnedReward(MintegralRewardVideoAdapter.this, new CoinReward());
                }
                listenerHolder.onAdImpression(MintegralRewardVideoAdapter.this);
            }

            @Override
            public void onShowFail(String errorMsg) {
                logger.debug("MintegralRewardVideoAdapter onShowFail error:" + errorMsg);
            }

            @Override
            public void onVideoAdClicked(String adsource) {
                logger.debug("MintegralRewardVideoAdapter onVideoAdClicked adsource:" + adsource);
                // A click is reported through onAdCompleted.
                listenerHolder.onAdCompleted(MintegralRewardVideoAdapter.this);
            }

            @Override
            public void onVideoLoadSuccess(String adSource) {
                logger.debug("MintegralRewardVideoAdapter onVideoLoadSuccess adSource:" + adSource);
                // Video load success is the point reported as onAdOpened, while onLoadSuccess
                // below is only logged.
                listenerHolder.onAdOpened(MintegralRewardVideoAdapter.this);
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                logger.debug("MintegralRewardVideoAdapter onVideoLoadFail error:" + errorMsg);
                // Every video load failure is reported with NO_PROPER_AD, whatever the SDK message
                // says.
                listenerHolder.onAdLoadFailed(MintegralRewardVideoAdapter.this, ErrorCodes.NO_PROPER_AD);
            }

            @Override
            public void onAdShow() {
                logger.debug("MintegralRewardVideoAdapter onAdShow");
                // The ad appearing on screen is reported through onAdLeftApplication.
                listenerHolder.onAdLeftApplication(MintegralRewardVideoAdapter.this);
            }

            @Override
            public void onVideoComplete(String unitId) {
                logger.debug("MintegralRewardVideoAdapter onVideoComplete");
            }

            @Override
            public void onLoadSuccess(String placementId) {
                logger.debug("MintegralRewardVideoAdapter onLoadSuccess placementId:" + placementId);
            }
        });
        rewardVideoHandler.load();
        // The field is set after load() starts, so readiness and show2 see no handler until this
        // method returns.
        this.rewardVideoHandler = rewardVideoHandler;
    }

    @Override
    public boolean isReady2() {
        // Readiness comes from the handler's isReady, and it is false before load or after
        // release.
        return this.rewardVideoHandler != null && this.rewardVideoHandler.isReady();
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return this.config;
        } else if (EncryptedStrings.encryptedString171.equals(key)) {
            return this.posId;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        this.listenerHolder.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        this.listenerHolder.setDelegate(listener);

        // 这里发生show前丢失的情况
        if (this.rewardVideoHandler == null) {
            this.listenerHolder.onAdFailed(this, 100008);
            return;
        }
        // show receives the same fixed string on every call, and onAdLoaded follows as soon as
        // show returns.
        this.rewardVideoHandler.show("1");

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
        // After this, isReady2 is false and show2 fails with 100008 until load runs again.
        this.rewardVideoHandler = null;
        this.listenerHolder.reset();
    }

}
