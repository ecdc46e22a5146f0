/*
 * Adapts the standard ironSource interstitial, which has one ad for the whole app, to the app's ad
 * interfaces. Each adapter owns its own ReportingListener. load installs a new SDK listener bound
 * to the adapter that called it and then either answers at once or starts a load. show2 plays the
 * shared interstitial when the SDK reports it ready.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IronSourceInterstitial implements BannerAd, NativeAdMarker {

  private static final Logger logger =
      LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

  private Context context;
  private SyncSettings config;
  private Long loadId;

  /**
   * Per-adapter router; load links the caller through setNext, and show2 links a delegate through
   * setDelegate.
   */
  private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();

  @Override
  public void load(Context context,
      AdRequest3 request, Map<String, Object> params,
      AdListener2<Ad> listener) {
    // Application context kept for the adapter's lifetime, avoiding references to a short-lived
    // caller context.
    this.context = context.getApplicationContext();
    config = AdUtils.parseSyncSettings(params);
    loadId = config.getDeadlineMillis();
    // Configures the router before the app key check, so it is set even when load fails.
    callbacks.configureOnce(params);
    // A missing app key fails at once through the caller's listener, since setNext has not run
    // yet.
    if (TextUtils.isEmpty(AdUtils.parseAdConfig3(params).getIronSourceAppKey())) {
      listener.onAdLoadFailed(this, 100001);
      return;
    }
    final Context appContext = context.getApplicationContext();
    // Created fresh on each load and captured as this adapter, so after setInterstitialListener
    // the SDK routes events to the adapter that loaded most recently.
    final InterstitialListener listener1 = new InterstitialListener() {

      @Override
      public void onInterstitialAdReady() {
        callbacks.reportLoadDone(IronSourceInterstitial.this);
      }

      @Override
      public void onInterstitialAdLoadFailed(com.ironsource.mediationsdk.logger.IronSourceError ironSourceError) {
        logger.debug(EncryptedStrings.encryptedString300);
        callbacks.reportEvent(IronSourceInterstitial.this, ironSourceError.getErrorCode());
      }

      @Override
      public void onInterstitialAdOpened() {
        logger.debug(EncryptedStrings.encryptedString301);
        callbacks.reportStarted(IronSourceInterstitial.this);
      }

      @Override
      public void onInterstitialAdClosed() {
        logger.debug(EncryptedStrings.encryptedString302);
        callbacks.reportClosed(IronSourceInterstitial.this);
      }

      @Override
      public void onInterstitialAdShowSucceeded() {
        // Only logged; show success is already reported by show2 after showInterstitial.
        logger.debug(EncryptedStrings.encryptedString303);
      }

      @Override
      public void onInterstitialAdShowFailed(com.ironsource.mediationsdk.logger.IronSourceError ironSourceError) {
        logger.debug(EncryptedStrings.encryptedString304);
        // Show failures arrive as plain events with the SDK error code, not through
        // reportShowEvent.
        callbacks.reportEvent(IronSourceInterstitial.this,
            ironSourceError.getErrorCode());
      }

      @Override
      public void onInterstitialAdClicked() {
        logger.debug(EncryptedStrings.encryptedString305);
        callbacks.reportClicked(IronSourceInterstitial.this);
      }
    };
    IronSource.setInterstitialListener(listener1);
    // An already loaded interstitial gets onAdOpened at once, with no new SDK load.
    if (IronSource.isInterstitialReady()) {
      listener.onAdOpened(this);
    } else {
      // The router is fully set up before loadInterstitial, so callbacks from that load reach the
      // caller.
      callbacks.setNext(listener);
      callbacks.applyConfig(params);
      callbacks.setActiveUnit(this);
      IronSource.loadInterstitial();
      callbacks.reportEvent(this, 100006);
    }
  }

  @Override
  public boolean isReady2() {
    return IronSource.isInterstitialReady();
  }

  /**
   * Returns the parsed settings or the deadline value by key; null for other keys or before the
   * first load.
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
    // When not ready, the show fails with 100008 and the SDK is not called.
    if (!IronSource.isInterstitialReady()) {
      callbacks.reportShowEvent(this, 100008);
    } else {
      IronSource.showInterstitial();
      callbacks.reportShown(this);
    }
  }

  @Override
  public void release() {
    // Resets only this adapter's router; the SDK listener installed by load stays in place.
    callbacks.reset();
  }

  @Override
  public void pause() {
  }

  @Override
  public void resume() {
  }

}
