/*
 * Wraps a TaurusX MixViewAd as an InterstitialAd2 unit whose view is placed in a container. load
 * builds a new ad from the sync settings and the request size, picks the banner size by screen
 * orientation, and forwards SDK events to a ReportingListener owned by this instance. show2 adds
 * the loaded view to the request's container and reports the attach through AdUtils. release
 * destroys the ad.
 */
package tech.valmedex;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.taurusx.ads.core.api.ad.MixViewAd;
import com.taurusx.ads.core.api.ad.config.AdSize;
import com.taurusx.ads.core.api.ad.nativead.layout.InteractiveArea;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.AdListener;
import com.taurusx.ads.core.api.model.BannerAdSize;
import com.taurusx.ads.core.api.utils.ScreenUtil;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaurusXBannerAdapter implements InterstitialAd2 {

	private static final Logger logger = LoggerFactory.getLogger(AdConst.LOGGER_NAME);
	private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();
	private MixViewAd bannerAd;
	private SyncSettings config;
	private String placementName;
	/**
	 * Autoplay default for show2, taken from the banner config's auto-refresh flag and used when a
	 * request gives no autoplay value.
	 */
	private boolean expressAd = false;

	@Override
	public void load(final Context context, final AdRequest3 adRequest, final Map<String, Object> request, final AdListener2<Ad> callbacks) {
		final AdConfig2 bannerConfig = AdUtils.parseAdConfig2(request);
		config = AdUtils.parseSyncSettings(request);
		expressAd = bannerConfig.isAutoRefresh();
		placementName = config.getSixthText();

		this.callbacks.setNext(callbacks);
		this.callbacks.applyConfig(request);
		this.callbacks.setActiveUnit(this);

		final String adId = config.getFourthText();
		// Used only as the express ad size; the fixed banner sizes below don't depend on it.
		final Point size = AdUtils.toPoint(AdUtils.getSize(request));

		// A new SDK ad is built on every load, and its events go to this instance's callbacks.
		final MixViewAd ad = new MixViewAd(context);
		ad.setAdUnitId(adId);

		// Portrait gets the taller 320x100 banner; landscape gets 320x50.
		if (ScreenUtil.isScreenPortrait(context)) {
			ad.setBannerAdSize(BannerAdSize.BANNER_320_100);
		} else {
			ad.setBannerAdSize(BannerAdSize.BANNER_320_50);
		}

		ad.setExpressAdSize(new AdSize(size.x, size.y));

		// Muted when the settings flag is set.
		ad.setMuted(config.isFlagged());
		// Native creatives use the large layout, with the whole area clickable.
		ad.setNativeAdLayout(NativeAdLayout.getLargeLayout1().setInteractiveArea(InteractiveArea.All()));
		ad.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(final AdError errorCode) {
				TaurusXBannerAdapter.this.callbacks.onAdLoadFailed(TaurusXBannerAdapter.this, errorCode.getCode());
			}

			@Override
			public void onAdLoaded() {
				TaurusXBannerAdapter.this.callbacks.onAdOpened(TaurusXBannerAdapter.this);
			}

			@Override
			public void onAdShown() {
				// show2 reports the shown banner once it is attached; the network's show is the impression.
				TaurusXBannerAdapter.this.callbacks.onAdLeftApplication(TaurusXBannerAdapter.this);
			}

			@Override
			public void onAdClicked() {
				TaurusXBannerAdapter.this.callbacks.onAdCompleted(TaurusXBannerAdapter.this);
			}

			@Override
			public void onAdClosed() {
				TaurusXBannerAdapter.this.callbacks.onAdImpression(TaurusXBannerAdapter.this);
			}
		});

		logger.debug("TaurusxMediationBanner loadAd adId:" + adId + " adSize:" + size);
		ad.loadAd();
		// Assigned only after loadAd returns, so isReady2 stays false until then.
		bannerAd = ad;
	}

	@Override
	public boolean isReady2() {
		// Null until load returns and after release, so this is false then.
		return bannerAd != null && bannerAd.isReady();
	}

	@Override
	public Object getExtra(final String key) {
		if(AdConst.EXTRA_CONFIG.equals(key)) {
			return config;
		}
		else if(AdConst.EXTRA_CHANNEL_NAME.equals(key)) {
			return placementName;
		}
		return null;
	}

	@Override
	public void show2(final AdRequest3 request, final AdListener2<Ad> callbacks) {
		// Without a container, nothing is shown and neither the unit id nor the delegate is set.
		final ViewGroup root = request.getContainer();
		if (root == null) {
			return;
		}
		this.callbacks.setUnitId(request != null ? request.getAdUnitId() : null);
		this.callbacks.setDelegate(callbacks);
		final View view = bannerAd.getAdView();
		// For a cacheable request, the container is made visible before the view is added.
		if (request.isCacheable()) {
			root.setVisibility(View.VISIBLE);
		}

		// With auto-refresh, ViewUtils.removeOtherViews runs on the container and this view before
		// the view is attached.
		if (request.isAutoRefresh()) {
			ViewUtils.removeOtherViews(root, view);
		}

		// The view is already in this container, so it is neither attached nor reported again.
		if (view.getParent() == root) {
			return;
		}

		// An explicit autoplay on the request wins; otherwise the flag captured at load applies.
		// For example, a null autoPlay with an auto-refresh config gives true.
		final boolean play = request.getAutoPlay() != null ? request.getAutoPlay().booleanValue() : expressAd;
		AdUtils.attachView(logger, AD_FORMAT, view, this, this.callbacks, play, null);
		// The view is detached from any earlier parent before addView, because Android rejects
		// adding a view that already has a parent.
		ViewUtils.detachFromParent(view);

		root.addView(view);
	}

	@Override
	public void release() {
		// Destroys and clears the ad so isReady2 returns false until the next load; the listener
		// is reset either way.
		if (bannerAd != null) {
			bannerAd.destroy();
			bannerAd = null;
		}
		callbacks.reset();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

}
