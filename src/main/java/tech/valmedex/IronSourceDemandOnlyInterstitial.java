/*
 * Adapts the ironSource demand-only interstitial API to the app's ad interfaces, with one adapter
 * per ad unit id. Adapters and their ReportingListener objects are kept in static maps keyed by
 * that id, so one listener for the whole SDK can route each callback by instance id. load checks
 * the app key and unit id, installs that listener, and then either answers at once or starts an
 * SDK load. show2 plays the ad only if the SDK reports it ready, and results reach the caller
 * through the ReportingListener that load and show2 configure.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IronSourceDemandOnlyInterstitial implements BannerAd, NativeAdMarker {

  private static final Logger logger =
      LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
  /**
   * Static and shared by every unit; each load overwrites it with the application context.
   */
  private static Context appContext;

  private final String adUnitId;
  private SyncSettings config;
  /**
   * Deadline value from the settings parsed by the latest load, handed out by getExtra.
   */
  private Long loadId;

  /**
   * Maps each ad unit id to its single adapter. The static listener looks adapters up here by the
   * SDK's instance id, so an id must go through getInstance before its callbacks arrive.
   */
  private static final Map<String, IronSourceDemandOnlyInterstitial> instances =
      new HashMap<String, IronSourceDemandOnlyInterstitial>();
  /**
   * ReportingListener per ad unit id, created lazily by getCallbacks and kept across loads, so
   * release resets an entry rather than removing it.
   */
  private static final Map<String, ReportingListener<Ad>> callbackGroups =
      new HashMap<String, ReportingListener<Ad>>();

  /**
   * Returns null for a null or empty id instead of throwing; otherwise reuses the cached adapter,
   * so two calls with "a" yield the same object. Synchronized so that check-then-put cannot create
   * two adapters for one id.
   */
  public static synchronized IronSourceDemandOnlyInterstitial getInstance(String adUnitId) {
    if (TextUtils.isEmpty(adUnitId)) {
      return null;
    }
    IronSourceDemandOnlyInterstitial instance = instances.get(adUnitId);
    if (instance != null) {
      return instance;
    }
    instance = new IronSourceDemandOnlyInterstitial(adUnitId);
    instances.put(adUnitId, instance);
    return instance;
  }

  private IronSourceDemandOnlyInterstitial(String adUnitId) {
    if (TextUtils.isEmpty(adUnitId)) {
      throw new IllegalArgumentException();
    }
    this.adUnitId = adUnitId;
  }

  /**
   * One listener serves every unit because the SDK holds a single demand-only interstitial
   * listener. Each callback finds the adapter and its ReportingListener by the instance id the SDK
   * passes.
   */
  private static final ISDemandOnlyInterstitialListener listener =
      new ISDemandOnlyInterstitialListener() {
        @Override
        public void onInterstitialAdReady(String instanceId) {
          logger.debug(EncryptedStrings.encryptedString142, instanceId);
          instances.get(instanceId).getCallbacks().reportLoadDone(instances.get(instanceId));
        }

        @Override
        public void onInterstitialAdLoadFailed(
            String instanceId, com.ironsource.mediationsdk.logger.IronSourceError ironSourceError) {
          logger.debug(EncryptedStrings.encryptedString139, instanceId);
          // Load failures travel as plain events carrying the SDK error code, the same channel
          // load uses for its own status code.
          instances.get(instanceId).getCallbacks().reportEvent(instances.get(instanceId),
              ironSourceError.getErrorCode());
        }

        @Override
        public void onInterstitialAdOpened(String instanceId) {
          logger.debug(EncryptedStrings.encryptedString145, instanceId);
          instances.get(instanceId).getCallbacks().reportStarted(instances.get(instanceId));
        }

        @Override
        public void onInterstitialAdShowFailed(
            String instanceId, com.ironsource.mediationsdk.logger.IronSourceError ironSourceError) {
          logger.debug(EncryptedStrings.encryptedString150, instanceId);
          instances.get(instanceId).getCallbacks().reportEvent(instances.get(instanceId),
              ironSourceError.getErrorCode());
        }

        @Override
        public void onInterstitialAdClosed(String instanceId) {
          logger.debug(EncryptedStrings.encryptedString148, instanceId);
          instances.get(instanceId).getCallbacks().reportClosed(instances.get(instanceId));
        }

        @Override
        public void onInterstitialAdClicked(String instanceId) {
          logger.debug(EncryptedStrings.encryptedString143, instanceId);
          instances.get(instanceId).getCallbacks().reportClicked(instances.get(instanceId));
        }
      };

  @Override
  public void load(Context context,
      AdRequest3 request, Map<String, Object> params,
      AdListener2<Ad> listener) {
    // params is read twice: AdConfig3 supplies the app key, SyncSettings the unit id check and the
    // deadline.
    AdConfig3 config = AdUtils.parseAdConfig3(params);
    this.config = AdUtils.parseSyncSettings(params);
    this.loadId = this.config.getDeadlineMillis();
    appContext = context.getApplicationContext();
    ReportingListener<Ad> callbacks = getCallbacks();
    // Runs before the checks, so the callbacks are configured even when load fails early.
    callbacks.configureOnce(params);
    // Early failures go straight to the caller's listener, because setNext has not yet linked it
    // to the ReportingListener.
    if (TextUtils.isEmpty(config.getIronSourceAppKey())) {
      listener.onAdLoadFailed(this, 100001);
      return;
    }
    // The settings must name this same unit; a load on "a" whose settings name "b" fails with
    // 100001.
    if (!adUnitId.equals(this.config.getFourthText())) {
      listener.onAdLoadFailed(this, 100001);
      return;
    }
    IronSource.setISDemandOnlyInterstitialListener(IronSourceDemandOnlyInterstitial.listener);
    // If an ad is already cached, onAdOpened fires at once and no new SDK load starts.
    if (IronSource.isISDemandOnlyInterstitialReady(adUnitId)) {
      listener.onAdOpened(this);
    } else {
      // The next listener, config and active unit are set before the SDK load, so callbacks
      // triggered by that load find them in place.
      callbacks.setNext(listener);
      callbacks.applyConfig(params);
      callbacks.setActiveUnit(this);
      IronSource.loadISDemandOnlyInterstitial(adUnitId);
      callbacks.reportEvent(this, 100006);
    }
  }

  @Override
  public boolean isReady2() {
    return IronSource.isISDemandOnlyInterstitialReady(adUnitId);
  }

  /**
   * Unknown keys give null, and both values stay null until the first load.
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
   * Looks up or creates the ReportingListener for this unit id and stores it, so load, show2,
   * release and the SDK listener all share one object.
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
    // A null request sets the unit id to null rather than failing.
    callbacks.setUnitId(request != null ? request.getAdUnitId() : null);
    callbacks.setDelegate(listener);
    // When the ad is not ready, show fails with 100008 and the SDK is not called.
    if (!IronSource.isISDemandOnlyInterstitialReady(adUnitId)) {
      callbacks.reportShowEvent(this, 100008);
    } else {
      IronSource.showISDemandOnlyInterstitial(adUnitId);
      callbacks.reportShown(this);
    }
  }

  @Override
  public void release() {
    // Resets the shared router but leaves both map entries, so a later getInstance returns this
    // same adapter.
    getCallbacks().reset();
  }

  @Override
  public void pause() {
  }

  @Override
  public void resume() {
  }

}
