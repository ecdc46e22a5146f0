/*
 * Shows a full-screen MoPub ad through Google's mediation interstitial adapter behind the BannerAd
 * contract. load parses SyncSettings from customParameters, keeps its deadline for getExtra and
 * requests the ad. The request's callbacks set the loaded flag and report events, with the load
 * latency, to a ReportingListener. show2 uses up each loaded ad once, and a close on the reward
 * placement also reports a reward. The request needs an Activity, so toActivity wraps a plain
 * Context first.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import java.util.Map;

public class MoPubInterstitialAdapter implements BannerAd {

	private boolean loaded = false;
	/**
	 * Taken from getDeadlineMillis in load and handed out only through getExtra.
	 */
	private Long adTimeout;
	private SyncSettings adConfig;
	private final ReportingListener<Ad> listenerNotifier = new ReportingListener<>();
	private final MediationInterstitialAdapter interstitialAdapter;

	public MoPubInterstitialAdapter() {
		interstitialAdapter = new MoPubAdapter();
	}

	@Override
	public void load(final Context activity, AdRequest3 adRequest, Map<String, Object> customParameters, AdListener2<Ad> listener) {
		adConfig = AdUtils.parseSyncSettings(customParameters);
		this.adTimeout = adConfig.getDeadlineMillis();
		Bundle extras = new Bundle();
		// The ad unit id reaches the MoPub adapter only through this extras bundle.
		extras.putString("adUnitId", adConfig.getFourthText());
		listenerNotifier.setNext(listener);
		listenerNotifier.applyConfig(customParameters);
		listenerNotifier.setActiveUnit(this);

		// Load latency is measured from here with the monotonic elapsedRealtime clock.
		final long startTime = SystemClock.elapsedRealtime();
		interstitialAdapter.requestInterstitialAd(toActivity(activity), new MediationInterstitialListener() {

			@Override
			public void onAdOpened(MediationInterstitialAdapter adapter) {
			}

			@Override
			public void onAdLoaded(MediationInterstitialAdapter adapter) {
				loaded = true;
				listenerNotifier.reportLoadDelayed(MoPubInterstitialAdapter.this, SystemClock.elapsedRealtime() - startTime);
			}

			@Override
			public void onAdLeftApplication(MediationInterstitialAdapter adapter) {
				listenerNotifier.reportLeftApplication(MoPubInterstitialAdapter.this);
			}

			@Override
			public void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode) {
				// Load failures go out through reportShowDelayed with the SDK error code and the
				// elapsed time; loaded stays false.
				listenerNotifier.reportShowDelayed(MoPubInterstitialAdapter.this, errorCode, SystemClock.elapsedRealtime() - startTime);
			}

			@Override
			public void onAdClosed(MediationInterstitialAdapter adapter) {
				if (adConfig != null) {
					// When the sixth text equals the reward placement id, ignoring case, a
					// CoinReward is reported before the close event, so listeners see the reward
					// first.
					if (EncryptedStrings.REWARD_PLACEMENT_ID.equalsIgnoreCase(adConfig.getSixthText())) {
						listenerNotifier.reportReward(MoPubInterstitialAdapter.this, new CoinReward());
					}
				}
				listenerNotifier.reportClosed(MoPubInterstitialAdapter.this);
			}

			@Override
			public void onAdClicked(MediationInterstitialAdapter adapter) {
				listenerNotifier.reportClicked(MoPubInterstitialAdapter.this);

			}
		}, extras, AdUtils.createMediationRequest(activity, AdUtils.getTestDeviceId(customParameters)), new Bundle());
	}

	@Override
	public boolean isReady2() {
		return this.loaded;
	}

	@Override
	public Object getExtra(String field) {
		// Answers two keys with the parsed settings and the deadline; both are null before load,
		// and any other key yields null.
		if (EncryptedStrings.encryptedString155.equals(field)) {
			return adConfig;
		}

		if (EncryptedStrings.encryptedString171.equals(field)) {
			return adTimeout;
		}

		return null;
	}

	@Override
	public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
		listenerNotifier.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
		listenerNotifier.setDelegate(listener);
		// Without a loaded ad the SDK is not called; error code 100008 goes to the listener
		// instead.
		if (!this.loaded) {
			listenerNotifier.reportShowError(this, 100008);
			return;
		}
		// Cleared before showing, so each load allows one show, and a second show2 takes the error
		// path until onAdLoaded fires again.
		this.loaded = false;
		this.interstitialAdapter.showInterstitial();
		// Shown is reported right after showInterstitial returns, not from onAdOpened, which does
		// nothing.
		listenerNotifier.reportShown(this);
	}

	@Override
	public void release() {
		this.interstitialAdapter.onDestroy();
		loaded = false;
		listenerNotifier.reset();
	}

	@Override
	public void pause() {
		this.interstitialAdapter.onPause();

	}

	@Override
	public void resume() {
		this.interstitialAdapter.onResume();
	}

	/**
	 * Returns the context itself when it is an Activity; otherwise builds an Activity shell whose
	 * base context is the given one and which sends window manager, system service and
	 * start-activity calls to it.
	 */
	private static Activity toActivity(final Context context) {
		if (context instanceof Activity) {
			return (Activity) context;
		}
		return new Activity() {
			{
				attachBaseContext(context);
			}

			@Override
			public WindowManager getWindowManager() {
				return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			}

			@Override
			public Object getSystemService(String name) {
				return context.getSystemService(name);
			}

			@Override
			public void startActivity(Intent intent) {
				// Starting an activity from a context that is not an Activity requires
				// FLAG_ACTIVITY_NEW_TASK, so the flag is added before delegating.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		};
	}

}
