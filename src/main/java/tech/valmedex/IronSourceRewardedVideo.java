/*
 * Adapts the standard ironSource rewarded video, which is shared by the whole app, to the app's ad
 * interfaces. Each adapter owns one ReportingListener. load installs a new SDK listener bound to
 * the calling adapter and either answers at once or links the caller for later events. show2 plays
 * the video when the SDK reports it available, and a reward is passed on as a CoinReward.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IronSourceRewardedVideo implements NativeAd2, NativeAdMarker {

  private static final Logger logger =
      LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

  private Context context;
  private SyncSettings config;
  private Long loadId;

  /**
   * Per-adapter router that load and show2 link to the caller's listeners.
   */
  private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();

  @Override
  public void load(Context context,
      AdRequest3 request, Map<String, Object> params,
      AdListener2<Ad> listener) {
    this.context = context.getApplicationContext();
    config = AdUtils.parseSyncSettings(params);
    loadId = config.getDeadlineMillis();
    // Configuration happens before the app key check, so it applies even to a failed load.
    callbacks.configureOnce(params);
    // Fails directly through the caller's listener because setNext has not run yet.
    if (TextUtils.isEmpty(AdUtils.parseAdConfig3(params).getIronSourceAppKey())) {
      listener.onAdLoadFailed(this, 100001);
      return;
    }
    final Context appContext = context.getApplicationContext();

    // Built per load and captured as this adapter; setRewardedVideoListener replaces any earlier
    // one, so events go to the latest loader.
    final RewardedVideoListener listener1 = new RewardedVideoListener() {

      @Override
      public void onRewardedVideoAvailabilityChanged(boolean available) {
      }

      @Override
      public void onRewardedVideoAdOpened() {
        logger.debug(EncryptedStrings.encryptedString298);
        callbacks.reportOpened(IronSourceRewardedVideo.this);
      }

      @Override
      public void onRewardedVideoAdClosed() {
        logger.debug(EncryptedStrings.encryptedString299);
        callbacks.reportClosed(IronSourceRewardedVideo.this);
      }

      @Override
      public void onRewardedVideoAdStarted() {

      }

      @Override
      public void onRewardedVideoAdEnded() {

      }

      @Override
      public void onRewardedVideoAdRewarded(Placement placement) {
        // The placement argument is not used; every reward is reported as a new CoinReward.
        callbacks.reportReward(IronSourceRewardedVideo.this, new CoinReward());
      }

      @Override
      public void onRewardedVideoAdClicked(Placement placement) {
        callbacks.reportClicked(IronSourceRewardedVideo.this);
      }

      @Override
      public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        logger.debug(EncryptedStrings.encryptedString297);
        // Unlike the interstitial adapters, show failures go through reportShowEvent with the SDK
        // error code.
        callbacks.reportShowEvent(IronSourceRewardedVideo.this, ironSourceError.getErrorCode());
      }
    };

    IronSource.setRewardedVideoListener(listener1);
    // An available video is reported via onAdOpened right away.
    if (IronSource.isRewardedVideoAvailable()) {
      listener.onAdOpened(this);
    } else {
      // Links the caller, config and this adapter, then reports only status 100006.
      callbacks.setNext(listener);
      callbacks.applyConfig(params);
      callbacks.setActiveUnit(this);
      callbacks.reportEvent(this, 100006);
    }
  }

  @Override
  public boolean isReady2() {
    return IronSource.isRewardedVideoAvailable();
  }

  /**
   * Returns the settings or the deadline by key; null otherwise or before load.
   */
  @Override
  public Object getExtra(String key) {
    if (EncryptedStrings.encryptedString155.equals(key)) {
      return config;
    }
    if (EncryptedStrings.encryptedString171.equals(key)) {
      return loadId;
    }
    return null;
  }

  @Override
  public void show2(AdRequest3 request, AdListener2<Ad> listener) {
    callbacks.setUnitId(request != null ? request.getAdUnitId() : null);
    callbacks.setDelegate(listener);
    // Shows and reports shown when available; otherwise fails with 100008 without touching the
    // SDK.
    if (IronSource.isRewardedVideoAvailable()) {
      IronSource.showRewardedVideo();
      callbacks.reportShown(this);
    } else {
      callbacks.reportShowEvent(this, 100008);
    }
  }

  @Override
  public void release() {
    callbacks.reset();
  }

  @Override
  public void pause() {
  }

  @Override
  public void resume() {
  }

}
