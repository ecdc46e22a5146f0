/*
 * Shows a MoPub banner through Google's mediation banner adapter behind the InterstitialAd2
 * contract. load reads SyncSettings and AdConfig2 from customParameters and requests a banner. The
 * request's callbacks set the loaded flag and forward events to a ReportingListener, together with
 * the milliseconds since the request. show2 later takes the adapter's banner view and puts it in
 * the container carried by the request, and release destroys the adapter and resets the listener.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MoPubBannerAdapter implements InterstitialAd2 {

	private static final Logger LOGGER = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
	private boolean loaded = false;
	private String placement;
	private SyncSettings adConfig;
	/**
	 * Forwards adapter events to the caller: load sets the next listener and the config, and show2
	 * later sets the delegate and the unit id.
	 */
	private final ReportingListener<Ad> listenerNotifier = new ReportingListener<>();
	/**
	 * Copied from AdConfig2 in load; show2 uses it only when the request has no auto-play value.
	 */
	private boolean autoRefresh = false;
	private final MediationBannerAdapter bannerAdapter;

	public MoPubBannerAdapter() {
		bannerAdapter = new MoPubAdapter();
	}

	@Override
	public void load(final Context activity, AdRequest3 adRequest, Map<String, Object> customParameters, AdListener2<Ad> listener) {
		AdConfig2 config = AdUtils.parseAdConfig2(customParameters);
		adConfig = AdUtils.parseSyncSettings(customParameters);
		Bundle extras = new Bundle();
		// The ad unit id reaches the MoPub adapter only through this extras bundle.
		extras.putString("adUnitId", adConfig.getFourthText());
		AdSize adSize = AdUtils.resolveAdSize(AdUtils.getSize(customParameters), AdSize.MEDIUM_RECTANGLE);
		autoRefresh = config.isAutoRefresh();
		placement = adConfig.getSixthText();
		listenerNotifier.setNext(listener);
		listenerNotifier.applyConfig(customParameters);
		listenerNotifier.setActiveUnit(this);

		// Taken before the request so each callback reports latency as elapsedRealtime minus this
		// value; elapsedRealtime is monotonic, so changes to the wall clock do not skew it.
		final long startTime = SystemClock.elapsedRealtime();
		bannerAdapter.requestBannerAd(activity, new MediationBannerListener() {

			@Override
			public void onAdOpened(MediationBannerAdapter adapter) {
			}

			@Override
			public void onAdLoaded(MediationBannerAdapter adapter) {
				loaded = true;
				listenerNotifier.reportLoadDelayed(MoPubBannerAdapter.this, SystemClock.elapsedRealtime() - startTime);
			}

			@Override
			public void onAdLeftApplication(MediationBannerAdapter adapter) {
				listenerNotifier.reportLeftApplication(MoPubBannerAdapter.this);
			}

			@Override
			public void onAdFailedToLoad(MediationBannerAdapter adapter, int errorCode) {
				// Load failures go out through reportShowDelayed with the SDK error code and the
				// elapsed time; loaded stays false.
				listenerNotifier.reportShowDelayed(MoPubBannerAdapter.this, errorCode, SystemClock.elapsedRealtime() - startTime);
			}

			@Override
			public void onAdClosed(MediationBannerAdapter adapter) {
				listenerNotifier.reportClosed(MoPubBannerAdapter.this);
			}

			@Override
			public void onAdClicked(MediationBannerAdapter adapter) {
				listenerNotifier.reportClicked(MoPubBannerAdapter.this);

			}

			@Override
			public void zza(MediationBannerAdapter adapter, String first, String second) {
			}

		}, extras, adSize, AdUtils.createMediationRequest(activity, AdUtils.getTestDeviceId(customParameters)), new Bundle());
	}

	@Override
	public boolean isReady2() {
		// True from onAdLoaded until release; show2 does not clear it.
		return loaded;
	}

	@Override
	public Object getExtra(String field) {
		// Answers two keys with the parsed settings and the placement; any other key yields null,
		// and both answers are null before load has run.
		if (EncryptedStrings.encryptedString155.equals(field)) {
			return adConfig;
		}
		if (EncryptedStrings.encryptedString170.equals(field)) {
			return placement;
		}
		return null;
	}

	@Override
	public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
		ViewGroup container = adRequest.getContainer();
		// Without a container there is nowhere to put the view, so the call returns before the
		// listener is updated.
		if (container == null) {
			return;
		}
		listenerNotifier.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
		listenerNotifier.setDelegate(listener);

		final View view = this.bannerAdapter.getBannerView();

		if (adRequest.isCacheable()) {
			container.setVisibility(View.VISIBLE);
		}

		if (adRequest.isAutoRefresh()) {
			ViewUtils.removeOtherViews(container, view);
		}

		// A view already in this container is left as it is, so a repeated show2 neither
		// reattaches it nor runs attachView again.
		if (view.getParent() == container) {
			return;
		}

		// An explicit auto-play value on the request wins; otherwise the autoRefresh flag from
		// load applies. Example: getAutoPlay null and autoRefresh true gives true.
		final boolean autoPlay = adRequest.getAutoPlay() != null ? adRequest.getAutoPlay().booleanValue() : autoRefresh;
		AdUtils.attachView(LOGGER, AD_FORMAT, view, this, listenerNotifier, autoPlay, null);

		// Android refuses to add a view that still has a parent, so the view is first detached
		// from any earlier container.
		ViewUtils.detachFromParent(view);
		container.addView(view);
	}

	@Override
	public void release() {
		// Destroys the mediation adapter and then clears loaded and the listener state set up in
		// load and show2.
		bannerAdapter.onDestroy();
		loaded = false;
		listenerNotifier.reset();
	}

	@Override
	public void pause() {
		this.bannerAdapter.onPause();

	}

	@Override
	public void resume() {
		this.bannerAdapter.onResume();
	}
}
