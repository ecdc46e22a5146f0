/*
 * Logs each ad event to AdEventLogger, tagged with the source, settings, placement, priority and
 * weight taken from a config map, and then forwards the event downstream. Closed, load-failed and
 * opened events go to next, while every other event goes to delegate; either target may be null.
 * Config should be applied before events arrive, because until then the fields are null or -1 and
 * are passed to the logger as they are. Each alias method at the end calls one override and so
 * shares its logging and forwarding.
 */
package tech.valmedex;

import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.Map;

public class ReportingListener<T extends Ad> extends AdListener2<T> {
	private String source;
	private String sourceKey;
	private SyncSettings settings;
	private String placement;
	private int priority = -1;
	private int weight = -1;
	private String unitId;
	private AdListener2<T> next;
	private AdListener2<T> delegate;

	public void setNext(AdListener2<T> next) {
		this.next = next;
	}

	public void configureOnce(Map<String, Object> config) {
		// Runs only while source is empty, so a config that yields an empty source leaves the
		// listener open to the next call.
		if (!TextUtils.isEmpty(source)) return;
		this.source = AdUtils.getSource(config);
		this.sourceKey = source;
		this.settings = AdUtils.parseSyncSettings(config);
		this.placement = AdUtils.getPlacement(config);
		this.priority = AdUtils.getPriority(config);
		this.weight = AdUtils.getWeight(config);
	}

	public void applyConfig(Map<String, Object> config) {
		// Overwrites everything unconditionally, whatever configureOnce set before.
		this.source = AdUtils.getSource(config);
		this.sourceKey = source;
		this.settings = AdUtils.parseSyncSettings(config);
		this.placement = AdUtils.getPlacement(config);
		this.priority = AdUtils.getPriority(config);
		this.weight = AdUtils.getWeight(config);
	}

	public void setUnitId(String unitId) {
		// A null or empty id is ignored and the previous unitId is kept.
		if (TextUtils.isEmpty(unitId)) return;
		this.unitId = unitId;
	}

	public void setDelegate(AdListener2<T> delegate) {
		this.delegate = delegate;
	}

	public void reset() {
		// Config and unitId survive; only the downstream targets are dropped.
		next = null;
		delegate = null;
	}

	@Override
	public void onAdClosed(T ad) {
		AdEventLogger.logAdRequest(source, settings, placement, priority, weight);
		if (next != null) next.onAdClosed(ad);
	}

	@Override
	public void onAdLoadFailed(T ad, int errCode) {
		// Passes -1 in the delay position, where reportShowDelayed passes its measured delay.
		AdEventLogger.logAdShowCount(source, settings, placement, priority, weight, errCode, -1);
		if (next != null) next.onAdLoadFailed(ad, errCode);
	}

	/**
	 * Same logger call as onAdLoadFailed but with a measured delay; next still receives
	 * onAdLoadFailed.
	 */
	public void reportShowDelayed(T ad, int errCode, long delay) {
		AdEventLogger.logAdShowCount(source, settings, placement, priority, weight, errCode, delay);
		if (next != null) next.onAdLoadFailed(ad, errCode);
	}

	@Override
	public void onAdOpened(T ad) {
		AdEventLogger.logAdShow(source, settings, placement, priority, weight, -1);
		if (next != null) next.onAdOpened(ad);
	}

	/**
	 * Same as onAdOpened, except that the delay is logged in place of -1.
	 */
	public void reportLoadDelayed(T ad, long delay) {
		AdEventLogger.logAdShow(source, settings, placement, priority, weight, delay);
		if (next != null) next.onAdOpened(ad);
	}

	@Override
	public void onAdStarted(T ad) {
		// From here on the logged events also carry sourceKey and unitId, and they go to delegate
		// instead of next.
		AdEventLogger.logAdFailure(source, settings, placement, priority, weight, sourceKey, unitId);
		if (delegate != null) delegate.onAdStarted(ad);
	}

	@Override
	public void onAdFailed(T ad, int errCode) {
		AdEventLogger.logAdReward(source, settings, placement, priority, weight, sourceKey, unitId, errCode);
		if (delegate != null) delegate.onAdFailed(ad, errCode);
	}

	@Override
	public void onAdLoaded(T ad) {
		AdEventLogger.trackAdShow(source, settings, placement, priority, weight, sourceKey, unitId);
		if (delegate != null) delegate.onAdLoaded(ad);
	}

	@Override
	public void onAdLeftApplication(T ad) {
		AdEventLogger.trackAdClick(source, settings, placement, priority, weight, sourceKey, unitId);
		if (delegate != null) delegate.onAdLeftApplication(ad);
	}

	@Override
	public void onAdCompleted(T ad) {
		AdEventLogger.trackAdClose(source, settings, placement, priority, weight, sourceKey, unitId);
		if (delegate != null) delegate.onAdCompleted(ad);
	}

	@Override
	public void onUserEarnedReward(T ad, RewardItem item) {
		AdEventLogger.trackAdPlay(source, settings, placement, priority, weight, sourceKey, unitId);
		if (delegate != null) delegate.onUserEarnedReward(ad, item);
	}

	@Override
	public void onAdImpression(T ad) {
		AdEventLogger.trackAdLoad(source, settings, placement, priority, weight, sourceKey, unitId);
		if (delegate != null) delegate.onAdImpression(ad);
	}

	@Override
	public void onAdClicked(T ad) {
		AdEventLogger.trackAdImpression(source, settings, placement, priority, weight, sourceKey, unitId);
		if (delegate != null) delegate.onAdClicked(ad);
	}

	// Other names the adapters use; each forwards to the AdListener2 event its name says.

	/** The adapter this listener reports for. */
	private T activeUnit;

	public void setActiveUnit(T ad) {
		this.activeUnit = ad;
	}

	public T getActiveUnit() {
		return activeUnit;
	}

	/** Load started. */
	public void markLoading(T ad) {
		// markLoading and onAdRequested both log through logAdRequest and reach next as
		// onAdClosed.
		onAdClosed(ad);
	}

	public void onAdRequested(T ad) {
		onAdClosed(ad);
	}

	/** Loaded. */
	public void reportLoaded(T ad) {
		// reportLoaded and reportLoadDone both run onAdOpened, which logs logAdShow with a delay
		// of -1.
		onAdOpened(ad);
	}

	public void reportLoadDone(T ad) {
		onAdOpened(ad);
	}

	/** Load failed. */
	public void reportLoadFailed(T ad, int errCode) {
		// reportLoadFailed and reportEvent both forward to onAdLoadFailed with the given code.
		onAdLoadFailed(ad, errCode);
	}

	public void reportEvent(T ad, int errCode) {
		onAdLoadFailed(ad, errCode);
	}

	/** Show started. */
	public void reportStarted(T ad) {
		// All four of these aliases run onAdStarted, which logs through logAdFailure and notifies
		// delegate.
		onAdStarted(ad);
	}

	public void reportOpened(T ad) {
		onAdStarted(ad);
	}

	public void reportBound(T ad) {
		onAdStarted(ad);
	}

	public void onShowRequested(T ad) {
		onAdStarted(ad);
	}

	/** Show failed. */
	public void reportFailed(T ad, int errCode) {
		// Each of these five aliases runs onAdFailed, which logs through logAdReward with the
		// code.
		onAdFailed(ad, errCode);
	}

	public void reportShowFailed(T ad, int errCode) {
		onAdFailed(ad, errCode);
	}

	public void onAdShowFailed(T ad, int errCode) {
		onAdFailed(ad, errCode);
	}

	public void reportShowError(T ad, int errCode) {
		onAdFailed(ad, errCode);
	}

	public void reportShowEvent(T ad, int errCode) {
		onAdFailed(ad, errCode);
	}

	/** Shown. */
	public void onShown(T ad) {
		// Each of these four aliases runs onAdLoaded, which logs trackAdShow.
		onAdLoaded(ad);
	}

	public void onAdShown(T ad) {
		onAdLoaded(ad);
	}

	public void reportShown(T ad) {
		onAdLoaded(ad);
	}

	public void markShown(T ad) {
		onAdLoaded(ad);
	}


	/** Impression. */
	public void reportImpression(T ad) {
		// Runs onAdLeftApplication, which logs trackAdClick.
		onAdLeftApplication(ad);
	}

	public void reportExposed(T ad) {
		onAdLeftApplication(ad);
	}

	/** Dismissed. */
	public void onClosed(T ad) {
		// Runs onAdImpression, which logs trackAdLoad.
		onAdImpression(ad);
	}

	public void reportClosed(T ad) {
		onAdImpression(ad);
	}

	/** Clicked. */
	public void onClicked(T ad) {
		// Runs onAdCompleted, which logs trackAdClose.
		onAdCompleted(ad);
	}

	public void reportClicked(T ad) {
		onAdCompleted(ad);
	}

	/** Left the app. */
	public void onLeftApplication(T ad) {
		// Runs onAdClicked, which logs trackAdImpression.
		onAdClicked(ad);
	}

	public void reportLeftApplication(T ad) {
		onAdClicked(ad);
	}

	/** Reward. */
	public void onReward(T ad, RewardItem item) {
		// All four of these aliases run onUserEarnedReward, which logs trackAdPlay and passes the
		// item to delegate.
		onUserEarnedReward(ad, item);
	}

	public void onRewarded(T ad, RewardItem item) {
		onUserEarnedReward(ad, item);
	}

	public void reportReward(T ad, RewardItem item) {
		onUserEarnedReward(ad, item);
	}

	public void reportRewarded(T ad, RewardItem item) {
		onUserEarnedReward(ad, item);
	}
}
