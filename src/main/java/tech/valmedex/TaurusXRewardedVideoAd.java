/*
 * Wraps a TaurusX RewardedVideoAd as a NativeAd2 unit. Each load builds a new SDK ad from the sync
 * settings and passes its load, show, click, close and reward events to a ReportingListener owned
 * by this instance. show2 plays a ready ad on the current Activity if AdManager has one, and
 * release destroys the ad.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;

import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.RewardedVideoAdListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaurusXRewardedVideoAd implements NativeAd2 {

	private static final Logger logger = LoggerFactory.getLogger(AdConst.LOGGER_NAME);
	private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();
	/**
	 * Application context saved by load and used by show2 to reach AdManager.
	 */
	private Context appContext;
	private RewardedVideoAd rewardedVideoAd;
	private SyncSettings config;
	/**
	 * Deadline from the settings, which getExtra returns under EXTRA_LOADED_AT.
	 */
	private Long createdAt;

	@Override
	public void load(final Context context, final AdRequest3 adRequest, final Map<String, Object> request, final AdListener2<Ad> callbacks) {

		appContext = context.getApplicationContext();
		config = AdUtils.parseSyncSettings(request);
		createdAt = config.getDeadlineMillis();
		// Wired before the ad is created, so every SDK event reaches the caller's listener through
		// this instance.
		this.callbacks.setNext(callbacks);
		this.callbacks.applyConfig(request);
		this.callbacks.setActiveUnit(this);

		final String adId = config.getFourthText();

		final RewardedVideoAd ad = new RewardedVideoAd(context);
		ad.setAdUnitId(adId);
		// Muted when the settings flag is set.
		ad.setMuted(config.isFlagged());
		ad.setAdListener(new RewardedVideoAdListener() {

			@Override
			public void onAdFailedToLoad(final AdError errorCode) {
				TaurusXRewardedVideoAd.this.callbacks.onAdLoadFailed(TaurusXRewardedVideoAd.this, errorCode.getCode());
			}

			@Override
			public void onAdLoaded() {
				TaurusXRewardedVideoAd.this.callbacks.onAdOpened(TaurusXRewardedVideoAd.this);
			}

			@Override
			public void onAdShown() {
				TaurusXRewardedVideoAd.this.callbacks.onAdShown(TaurusXRewardedVideoAd.this);
			}

			@Override
			public void onAdClicked() {
				TaurusXRewardedVideoAd.this.callbacks.onAdCompleted(TaurusXRewardedVideoAd.this);
			}

			@Override
			public void onAdClosed() {
				TaurusXRewardedVideoAd.this.callbacks.onAdImpression(TaurusXRewardedVideoAd.this);
			}

			@Override
			public void onRewarded(final RewardedVideoAd.RewardItem rewardItem) {
				// The SDK's RewardItem is dropped; each reward is reported as a new CoinReward.
				TaurusXRewardedVideoAd.this.callbacks.onRewarded(TaurusXRewardedVideoAd.this, new CoinReward());
			}

			// Reward failures, video start and video completion are not forwarded.
			@Override
			public void onRewardFailed() {
			}

			@Override
			public void onVideoStarted() {
			}

			@Override
			public void onVideoCompleted() {
			}
		});

		logger.debug("TaurusxMediationRewardedVideoAd loadAd adId:" + adId);
		ad.loadAd();
		// Assigned only after loadAd returns, so isReady2 stays false until then.
		rewardedVideoAd = ad;
	}

	@Override
	public boolean isReady2() {
		// Null until load returns and after release, so this is false then.
		return rewardedVideoAd != null && rewardedVideoAd.isReady();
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

	@Override
	public void show2(final AdRequest3 request, final AdListener2<Ad> callbacks) {
		this.callbacks.setUnitId(request != null ? request.getAdUnitId() : null);
		this.callbacks.setDelegate(callbacks);

		// Code 100008 when there is no ad yet, after release, or when the SDK reports the ad is
		// not ready.
		if (rewardedVideoAd == null || !rewardedVideoAd.isReady()) {
			this.callbacks.onAdShowFailed(this, 100008);
			return;
		}

		// Uses the SDK's own show when AdManager has no current Activity.
		final Activity context = AdManager.getInstance(appContext).getCurrentActivity();
		if (context != null) {
			rewardedVideoAd.show(context);
		} else {
			rewardedVideoAd.show();
		}

		// Reported once show has been called; the SDK's onAdShown is forwarded separately.
		this.callbacks.onShowRequested(this);
	}

	@Override
	public void release() {
		// Destroy is skipped when nothing was loaded; the field is cleared and the listener reset
		// either way.
		if(rewardedVideoAd != null) {
			rewardedVideoAd.destroy();
		}
		rewardedVideoAd = null;
		callbacks.reset();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

}
