/*
 * Adapts one Tapjoy placement to the Ad interface. load starts the SDK connect if it is needed,
 * then requests content for the placement named by the settings' fourth text. The placement
 * listener reports load results, clicks and dismissals through a ReportingListener owned by this
 * instance. show2 shows content only when the placement kept by the success callback is ready, and
 * release drops that placement.
 */
package tech.valmedex;

import android.content.Context;
import android.os.SystemClock;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TapjoyPlacementAdapter implements Ad {

	private static final Logger logger = LoggerFactory.getLogger(AdConst.LOGGER_NAME);
	/**
	 * Owned by this instance: load sets its next listener and active unit, show2 sets its
	 * delegate, and release resets it.
	 */
	private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();
	private SyncSettings config;
	private TJPlacement placement;
	private String placementName;

	@Override
	public void load(final Context context, final AdRequest3 adRequest, final Map<String, Object> request, final AdListener2<Ad> callbacks) {
		final AdConfig3 args = AdUtils.parseAdConfig3(request);
		config = AdUtils.parseSyncSettings(request);

		// getExtra returns this as the channel name; the placement actually requested is the
		// fourth text.
		placementName = config.getSixthText();

		this.callbacks.setNext(callbacks);
		this.callbacks.applyConfig(request);
		this.callbacks.setActiveUnit(this);
		// The connect call doesn't wait for the SDK's connect callback, so the placement request
		// below can start before the connect completes.
		TapjoyHelper.connect(context, args);

		// Start time for the failure log, which records how long the request took.
		final long start = SystemClock.elapsedRealtime();

		Tapjoy.getPlacement(config.getFourthText(), new TJPlacementListener() {

			@Override
			public void onRequestSuccess(final TJPlacement placement) {
				logger.debug("Tapjoy onRequestSuccess:" + placement + " getName:" + placement.getName());
				// Kept even when no content is available, so isReady2 and show2 can check
				// readiness on it.
				TapjoyPlacementAdapter.this.placement = placement;
				// A successful request with no content counts as a load failure with code 0.
				if(TapjoyPlacementAdapter.this.placement.isContentAvailable()) {
					TapjoyPlacementAdapter.this.callbacks.onAdOpened(TapjoyPlacementAdapter.this);
				}
				else {
					TapjoyPlacementAdapter.this.callbacks.onAdLoadFailed(TapjoyPlacementAdapter.this, 0);
				}
			}

			@Override
			public void onRequestFailure(final TJPlacement placement, final TJError error) {
				logger.debug("Tapjoy onRequestFailure:" + placement + " error:" + error + " time:" + (SystemClock.elapsedRealtime() - start));
				TapjoyPlacementAdapter.this.callbacks.onAdLoadFailed(TapjoyPlacementAdapter.this, 0);
			}

			@Override
			public void onContentShow(final TJPlacement placement) {
				logger.debug("Tapjoy onContentShow:" + placement);
			}

			@Override
			public void onContentDismiss(final TJPlacement placement) {
				logger.debug("Tapjoy onContentDismiss:" + placement);
				// Every dismissal grants a CoinReward before the close is reported;
				// onRewardRequest from the SDK is only logged.
				TapjoyPlacementAdapter.this.callbacks.onRewarded(TapjoyPlacementAdapter.this, new CoinReward());
				TapjoyPlacementAdapter.this.callbacks.onClosed(TapjoyPlacementAdapter.this);
			}

			@Override
			public void onContentReady(final TJPlacement placement) {
				logger.debug("Tapjoy onContentReady:" + placement);
			}

			@Override
			public void onClick(final TJPlacement placement) {
				logger.debug("Tapjoy onClick:" + placement);
				TapjoyPlacementAdapter.this.callbacks.onClicked(TapjoyPlacementAdapter.this);
			}

			@Override
			public void onPurchaseRequest(final TJPlacement placement, final TJActionRequest request, final String productId) {
				logger.debug("Tapjoy onPurchaseRequest:" + placement);
			}

			@Override
			public void onRewardRequest(final TJPlacement placement, final TJActionRequest request, final String itemId, final int quantity) {
				logger.debug("Tapjoy onRewardRequest:" + placement + " request:" + request + " itemId:" + itemId + " quantity:" + quantity);
			}
		}).requestContent();
	}

	@Override
	public boolean isReady2() {
		// Null until a request succeeds, and null again after release.
		return placement != null && placement.isContentReady();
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
		this.callbacks.setUnitId(request != null ? request.getAdUnitId() : null);
		this.callbacks.setDelegate(callbacks);

		// Fails with code 0 when content is not ready; the delegate set above already receives
		// this failure.
		if(placement == null || !placement.isContentReady()) {
			this.callbacks.onAdShowFailed(this, 0);
			return;
		}

		placement.showContent();
		// Reported as soon as showContent returns; the SDK's onContentShow is only logged.
		this.callbacks.onShown(this);
	}

	@Override
	public void release() {
		// A success callback from an earlier request would set the placement again after this.
		placement = null;
		callbacks.reset();
	}

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

}
