/*
 * Adapts the ironSource demand-only rewarded video API to the app's ad interfaces, with one
 * adapter per ad unit id. Adapters and their ReportingListener objects live in static maps keyed
 * by that id, letting the single SDK listener route each callback by instance id. load checks the
 * app key and unit id and installs that listener, then either answers at once or links the caller
 * for later callbacks. Completion arrives through the availability callback; show2 plays the video
 * only while the SDK reports it available, and a reward comes back as a CoinReward.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IronSourceDemandOnlyRewardedVideo implements NativeAd2, NativeAdMarker {

  private static final Logger logger =
      LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
  /**
   * Static and shared by every unit; each load overwrites it with the application context.
   */
  private static Context appContext;

  private final String adUnitId;
  private SyncSettings config;
  /**
   * Deadline value from the settings parsed by the latest load, returned by getExtra.
   */
  private Long loadId;

  /**
   * Maps each ad unit id to its adapter; the static listener looks up adapters here by instance
   * id, so ids must be registered through getInstance first.
   */
  private static final Map<String, IronSourceDemandOnlyRewardedVideo> instances =
      new HashMap<String, IronSourceDemandOnlyRewardedVideo>();
  /**
   * Lazily filled by getCallbacks and never emptied; release only resets entries.
   */
  private static final Map<String, ReportingListener<Ad>> callbackGroups =
      new HashMap<String, ReportingListener<Ad>>();

  /**
   * Returns null for a null or empty id, otherwise the cached adapter or a newly stored one;
   * synchronized so one id never gets two adapters.
   */
  public static synchronized IronSourceDemandOnlyRewardedVideo getInstance(
      String adUnitId) {
    if (TextUtils.isEmpty(adUnitId)) {
      return null;
    }
    IronSourceDemandOnlyRewardedVideo instance = instances.get(adUnitId);
    if (instance != null) {
      return instance;
    }
    instance = new IronSourceDemandOnlyRewardedVideo(adUnitId);
    instances.put(adUnitId, instance);
    return instance;
  }

  private IronSourceDemandOnlyRewardedVideo(String adUnitId) {
    if (TextUtils.isEmpty(adUnitId)) {
      throw new IllegalArgumentException();
    }
    this.adUnitId = adUnitId;
  }

  /**
   * One listener shared by all units, since the SDK keeps a single demand-only rewarded listener;
   * each callback resolves its adapter by the SDK's instance id.
   */
  private static final ISDemandOnlyRewardedVideoListener listener =
      new ISDemandOnlyRewardedVideoListener() {

        @Override
        public void onRewardedVideoAdOpened(String instanceId) {
          logger.debug(EncryptedStrings.encryptedString144, instanceId);
          instances.get(instanceId).getCallbacks().reportOpened(instances.get(instanceId));
        }

        @Override
        public void onRewardedVideoAdShowFailed(String instanceId,
            com.ironsource.mediationsdk.logger.IronSourceError ironSourceError) {
          logger.debug(EncryptedStrings.encryptedString149, instanceId);
          instances.get(instanceId).getCallbacks().reportEvent(instances.get(instanceId),
              ironSourceError.getErrorCode());
        }

        @Override
        public void onRewardedVideoAdClosed(String instanceId) {
          logger.debug(EncryptedStrings.encryptedString147, instanceId);
          instances.get(instanceId).getCallbacks().reportClosed(instances.get(instanceId));
        }

        @Override
        public void onRewardedVideoAdClicked(String instanceId,
            com.ironsource.mediationsdk.model.Placement placement) {
          logger.debug(EncryptedStrings.encryptedString141, instanceId, placement);
          instances.get(instanceId).getCallbacks().reportClicked(instances.get(instanceId));
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(String instanceId, boolean available) {
          // Only a change to available counts as load done; a change to unavailable is ignored, so
          // no failure is reported that way.
          if (available) {
            instances.get(instanceId).getCallbacks().reportLoadDone(instances.get(instanceId));
          }
        }

        @Override
        public void onRewardedVideoAdRewarded(String instanceId,
            com.ironsource.mediationsdk.model.Placement placement) {
          // Each reward callback reports a new CoinReward; the placement argument is not used.
          instances.get(instanceId).getCallbacks().reportReward(instances.get(instanceId), new CoinReward());
        }
      };

  @Override
  public void load(Context context,
      AdRequest3 request, Map<String, Object> params,
      AdListener2<Ad> listener) {
    // AdConfig3 gives the app key, while SyncSettings gives the unit id to match and the deadline.
    AdConfig3 config = AdUtils.parseAdConfig3(params);
    this.config = AdUtils.parseSyncSettings(params);
    this.loadId = this.config.getDeadlineMillis();
    appContext = context.getApplicationContext();
    ReportingListener<Ad> callbacks = getCallbacks();
    // Runs before the checks, so configuration happens even on an early failure.
    callbacks.configureOnce(params);
    // Early failures bypass the ReportingListener because the caller is not yet linked through
    // setNext.
    if (TextUtils.isEmpty(config.getIronSourceAppKey())) {
      listener.onAdLoadFailed(this, 100001);
      return;
    }
    // A load on "a" whose settings name "b" fails with 100001.
    if (!adUnitId.equals(this.config.getFourthText())) {
      listener.onAdLoadFailed(this, 100001);
      return;
    }
    IronSource.setISDemandOnlyRewardedVideoListener(IronSourceDemandOnlyRewardedVideo.listener);
    // An already available video is reported via onAdOpened at once.
    if (IronSource.isISDemandOnlyRewardedVideoAvailable(adUnitId)) {
      listener.onAdOpened(this);
    } else {
      // Links the caller and this adapter before any SDK callback can arrive; load done is
      // signalled later by the availability callback, and only 100006 is reported here.
      callbacks.setNext(listener);
      callbacks.applyConfig(params);
      callbacks.setActiveUnit(this);
      callbacks.reportEvent(this, 100006);
    }
  }

  @Override
  public boolean isReady2() {
    return IronSource.isISDemandOnlyRewardedVideoAvailable(adUnitId);
  }

  /**
   * Both values are null before the first load; other keys give null.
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

  /**
   * Looks up or creates the ReportingListener shared by this unit's methods and the SDK listener.
   */
  private ReportingListener<Ad> getCallbacks() {
    ReportingListener<Ad> callbacks = callbackGroups.get(adUnitId);
    if (callbacks == null) {
      callbacks = new ReportingListener<Ad>();
      callbackGroups.put(adUnitId, callbacks);
    }
    return callbacks;
  }

  @Override
  public void show2(AdRequest3 request, AdListener2<Ad> listener) {
    ReportingListener<Ad> callbacks = getCallbacks();
    // A null request sets the unit id to null.
    callbacks.setUnitId(request != null ? request.getAdUnitId() : null);
    callbacks.setDelegate(listener);
    // An unavailable video fails the show with 100008 without calling the SDK.
    if (!IronSource.isISDemandOnlyRewardedVideoAvailable(adUnitId)) {
      callbacks.reportShowEvent(this, 100008);
    } else {
      IronSource.showISDemandOnlyRewardedVideo(adUnitId);
      callbacks.reportShown(this);
    }
  }

  @Override
  public void release() {
    // Resets the router but keeps the adapter and router mapped for reuse.
    getCallbacks().reset();
  }

  @Override
  public void pause() {
  }

  @Override
  public void resume() {
  }

}
