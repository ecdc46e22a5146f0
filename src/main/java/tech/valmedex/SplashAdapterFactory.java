/*
 * Wraps the Sigmob rewarded-video SDK as a NativeAd2 unit, with one adapter per placement id kept
 * in a static map. The SDK has one shared WindRewardedVideoAd with one listener, so its events
 * carry only a placement id. The listener looks up that placement's ReportingListener in
 * callbacksByPlacement and reports against the unit that load stored there. load checks the
 * request, registers the listener, then either reports a placement that is already ready or starts
 * an SDK load. show2 plays on the Activity that AdManager reports as current, and release resets
 * the placement's listener but keeps it.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.AdInfo;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdInfo;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SplashAdapterFactory implements NativeAd2, NativeAdMarker {

	private static final Logger logger = LoggerFactory.getLogger(AdConst.LOGGER_NAME);
	/**
	 * Keyed by placement id and filled only by getInstance; nothing in this class removes an
	 * entry.
	 */
	private static final Map<String, SplashAdapterFactory> instances = new HashMap<String, SplashAdapterFactory>();
	/**
	 * Lives beyond any single adapter call. SDK events look up their placement here and report
	 * against its active unit, which load sets.
	 */
	private static final Map<String, ReportingListener<Ad>> callbacksByPlacement = new HashMap<String, ReportingListener<Ad>>();
	/**
	 * Static, so the latest load for any placement sets the context that every show2 uses to reach
	 * AdManager.
	 */
	private static Context appContext;
	private final String placementId;
	private SyncSettings config;
	/**
	 * Deadline from the sync settings of the last load, which getExtra returns under
	 * EXTRA_LOADED_AT.
	 */
	private Long createdAt;

	// One listener is shared by all placements; events are routed by placement id.
	private static final WindRewardedVideoAdListener adListener = new WindRewardedVideoAdListener() {

		@Override
		public void onVideoAdLoadSuccess(final String placementId) {
			logger.debug("SplashAdapterFactory onVideoAdLoadSuccess placementId:" + placementId);
			// An entry exists only after getCallbacks has run for this placement; without one, the
			// event is dropped.
			ReportingListener<Ad> callbacks = callbacksByPlacement.get(placementId);
			if (callbacks != null) {
				// Only this class puts listeners in this map and load only stores this adapter as
				// their active unit, so the cast holds.
				callbacks.onAdOpened((SplashAdapterFactory)callbacks.getActiveUnit());
			}
		}

		@Override
		public void onVideoAdPreLoadSuccess(final String placementId) {
			logger.debug("SplashAdapterFactory onVideoAdPreLoadSuccess placementId:" + placementId);
		}

		@Override
		public void onVideoAdLoadError(final String message, final String placementId) {
			logger.debug("SplashAdapterFactory onVideoAdLoadError placementId:" + placementId + " message:" + message);
			ReportingListener<Ad> callbacks = callbacksByPlacement.get(placementId);
			if (callbacks != null) {
				// The SDK's message is only logged; the failure goes on with code 0.
				callbacks.onAdLoadFailed((SplashAdapterFactory)callbacks.getActiveUnit(), 0);
			}
		}

		@Override
		public void onVideoAdPlayStart(final String placementId) {
			logger.debug("SplashAdapterFactory onVideoAdPlayStart placementId:" + placementId);
			ReportingListener<Ad> callbacks = callbacksByPlacement.get(placementId);
			if (callbacks != null) {
				callbacks.onAdShown((SplashAdapterFactory)callbacks.getActiveUnit());
			}
		}

		@Override
		public void onVideoAdPlayEnd(final String placementId) {
			logger.debug("SplashAdapterFactory onVideoAdPlayEnd placementId:" + placementId);
		}

		@Override
		public void onVideoAdClicked(final String placementId) {
			logger.debug("SplashAdapterFactory onVideoAdClicked placementId:" + placementId);
			ReportingListener<Ad> callbacks = callbacksByPlacement.get(placementId);
			if (callbacks != null) {
				callbacks.onAdCompleted((SplashAdapterFactory)callbacks.getActiveUnit());
			}
		}

		@Override
		public void onVideoAdClosed(final WindAdInfo windAdInfo, final String placementId) {
			logger.debug("SplashAdapterFactory onVideoAdClosed placementId:" + placementId);
			ReportingListener<Ad> callbacks = callbacksByPlacement.get(placementId);
			if (callbacks != null) {
				callbacks.onAdImpression((SplashAdapterFactory)callbacks.getActiveUnit());
			}
		}

		@Override
		public void onVideoAdPlayError(final String message, final String placementId) {
			logger.debug("SplashAdapterFactory onVideoAdPlayError placementId:" + placementId + " message:" + message);
			ReportingListener<Ad> callbacks = callbacksByPlacement.get(placementId);
			if (callbacks != null) {
				callbacks.onAdShowFailed((SplashAdapterFactory)callbacks.getActiveUnit(), 0);
			}
		}

		@Override
		public void onRewardAdInfoSuccess(final WindRewardInfo info, final String placementId) {
			logger.debug("SplashAdapterFactory onRewardAdInfoSuccess callbacks:" + info + " placementId:" + placementId);
			ReportingListener<Ad> callbacks = callbacksByPlacement.get(placementId);
			if (callbacks != null) {
				// The SDK's WindRewardInfo is logged but not passed on; each reward is reported as
				// a new CoinReward.
				final CoinReward reward = new CoinReward();
				callbacks.onRewarded((SplashAdapterFactory)callbacks.getActiveUnit(), reward);
			}
		}

		@SuppressWarnings("rawtypes")
		@Override
		public void onRewardAdInfoFailed(final WindAdError error, final String placementId, final AdInfo info) {
			logger.debug("SplashAdapterFactory onRewardAdInfoFailed placementId:" + placementId);
		}
	};

	/**
	 * Synchronized so that concurrent callers for one placement share a single adapter. It returns
	 * null for a null or empty id, where the constructor would throw.
	 */
	public static synchronized SplashAdapterFactory getInstance(final String placementId) {

		if (TextUtils.isEmpty(placementId)) {
			return null;
		}

		SplashAdapterFactory adapter = instances.get(placementId);
		if(adapter != null) {
			return adapter;
		}

		adapter = new SplashAdapterFactory(placementId);
		instances.put(placementId, adapter);
		return adapter;
	}

	private SplashAdapterFactory(final String placementId) {
		if (TextUtils.isEmpty(placementId)) {
			throw new IllegalArgumentException();
		}
		this.placementId = placementId;
	}

	/**
	 * Settings, deadline and application context are captured before any early return, so getExtra
	 * and show2 still see them after a failed load. Failure codes: 100001 for a missing Sigmob app
	 * id or a placement that differs from the settings' fourth text, and 100009 for a context that
	 * is not an Activity.
	 */
	@Override
	public void load(final Context context, final AdRequest3 adRequest, final Map<String, Object> request, final AdListener2<Ad> callbacks) {
		final AdConfig3 args = AdUtils.parseAdConfig3(request);
		config = AdUtils.parseSyncSettings(request);
		createdAt = config.getDeadlineMillis();

		appContext = context.getApplicationContext();

		final ReportingListener<Ad> listeners = getCallbacks();
		// Runs before the checks below, so it takes effect even when load fails early.
		listeners.configureOnce(request);

		// Early failures go straight to the caller's listener; the ReportingListener is not given
		// the caller until later in load.
		if (TextUtils.isEmpty(args.getSigmobAppId())) {
			callbacks.onAdLoadFailed(this, 100001);
			return;
		}

		if (!placementId.equals(config.getFourthText())) {
			callbacks.onAdLoadFailed(this, 100001);
			return;
		}

		if(!(context instanceof Activity)) {
			callbacks.onAdLoadFailed(this, 100009);
			return;
		}

		// Set again on every load because the shared SDK instance holds one listener; all
		// placements reuse the same static listener.
		WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(adListener);

		// An ad the SDK already holds counts as loaded at once, without wiring the
		// ReportingListener or starting a new request.
		if(WindRewardedVideoAd.sharedInstance().isReady(placementId)) {
			callbacks.onAdOpened(this);
			return;
		}

		// Wired before loadAd, so SDK events from this load find this adapter as the placement's
		// active unit.
		listeners.setNext(callbacks);
		listeners.applyConfig(request);
		listeners.setActiveUnit(this);
		WindRewardAdRequest request1 = new WindRewardAdRequest(placementId, null, null);
		WindRewardedVideoAd.sharedInstance().loadAd((Activity)context, request1);
		listeners.onAdLoadFailed(this, 100006);
	}

	/**
	 * Asks the SDK directly, so readiness can change without any call to this adapter.
	 */
	@Override
	public boolean isReady2() {
		return WindRewardedVideoAd.sharedInstance().isReady(placementId);
	}

	@Override
	public Object getExtra(final String key) {
		if(AdConst.EXTRA_CONFIG.equals(key)) {
			return config;
		}
		else if(AdConst.EXTRA_LOADED_AT.equals(key)) {
			return createdAt;
		}
		return null;
	}

	/**
	 * Creates and stores the placement's listener on first use; every later call returns the same
	 * object, including the calls from show2 and release.
	 */
	private ReportingListener<Ad> getCallbacks() {
		ReportingListener<Ad> call = callbacksByPlacement.get(placementId);
		if(call == null) {
			call = new ReportingListener<Ad>();
			callbacksByPlacement.put(placementId, call);
		}
		return call;
	}

	/**
	 * Unlike the early failures in load, results here go through the ReportingListener with the
	 * caller as its delegate.
	 */
	@Override
	public void show2(final AdRequest3 request, final AdListener2<Ad> callbacks) {
		final ReportingListener<Ad> listeners = getCallbacks();
		listeners.setUnitId(request != null ? request.getAdUnitId() : null);
		listeners.setDelegate(callbacks);

		// Plays on the Activity that AdManager reports as current, not on the context passed to
		// load.
		final Activity context = AdManager.getInstance(appContext).getCurrentActivity();

		// A missing Activity and a false result from the SDK's show both report code 100008.
		if (context != null && WindRewardedVideoAd.sharedInstance().show(context, placementId, new HashMap<>())) {
			listeners.onShowRequested(this);
		} else {
			listeners.onAdShowFailed(this, 100008);
		}
	}

	/**
	 * Resets the per-placement listener but keeps it and this adapter in their static maps, so a
	 * later getInstance and load reuse both.
	 */
	@Override
	public void release() {
		getCallbacks().reset();
	}

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

}
