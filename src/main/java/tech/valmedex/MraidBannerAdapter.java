/*
 * Interstitial ad unit that fetches an MRAID session the same way as the activity adapter but
 * renders it inline as an MRAIDView inside the caller's container. load stores the size spec and
 * the close default, then registers on ApiClient.executor and posts the outcome to Ad.mainHandler.
 * show2 builds the MRAIDView once from the stored profile's base URL, HTML and impression URL,
 * sizes it from sizeSpec, and adds it to the container unless it is already there. Browser-open
 * requests from the creative launch an ACTION_VIEW intent and are reported as clicks. release
 * calls d on the view and drops it, so the next show2 builds a new view.
 */
package tech.valmedex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.sadads.mraid.MRAIDView;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MraidBannerAdapter implements InterstitialAd2 {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.loggerName);
    private final ReportingListener<Ad> listenerSet = new ReportingListener<>();

    private SessionInfo adResponse;
    private MRAIDView mraidView;
    private SyncSettings adRequestParams;
    /**
     * Size string from the parameters, turned into a Point by AdUtils.toPoint when the view is
     * first built.
     */
    private String sizeSpec;
    private String adId;

    /**
     * Close default used when the request gives no autoplay value; load sets it from
     * AdConfig2.isAutoRefresh.
     */
    private boolean allowClose = false;

    @Override
    public void load(final Context context, AdRequest3 adRequest, Map<String, Object> parameters, AdListener2<Ad> listener) {
        final AdConfig3 adProviderSettings = AdUtils.parseAdConfig3(parameters);
        AdConfig2 ad2Settings = AdUtils.parseAdConfig2(parameters);
        final SyncSettings adRequestSettings = AdUtils.parseSyncSettings(parameters);
        final String adUnitId = AdUtils.getSource(parameters);
        this.adRequestParams = adRequestSettings;
        this.sizeSpec = AdUtils.getSize(parameters);
        this.allowClose = ad2Settings.isAutoRefresh();
        // The ad id that getExtra returns and that show2 passes to attachView.
        adId = adRequestSettings.getSixthText();
        // listener
        listenerSet.setNext(listener);
        listenerSet.applyConfig(parameters);
        listenerSet.setActiveUnit(this);

        final long startTime = SystemClock.elapsedRealtime();
        //request config
        ApiClient.executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final SessionInfo result = ApiClient.registerDevice(context, adUnitId, "gp", adProviderSettings.getSlotId(), adProviderSettings.getSlotKey(), adRequestParams.getSecondText(), adRequestParams.getFourthText(), adRequestParams.getFifthText());
                    // Success needs a non-null result, a status-ok token compared ignoring case,
                    // and a profile, which show2 later reads to build the view.
                    if (result != null && (EncryptedStrings.statusOk.equalsIgnoreCase(result.getToken())) && result.getProfile() != null) {
                        Ad.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Set on the main thread before the load is reported, so isReady2
                                // is already true for listeners reacting to the load.
                                MraidBannerAdapter.this.adResponse = result;
                                listenerSet.reportLoadDelayed(MraidBannerAdapter.this, SystemClock.elapsedRealtime() - startTime);
                            }
                        });
                    } else {
                        Ad.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A rejected response is reported with code 3 and an exception
                                // with code 0, each with the elapsed time since startTime.
                                listenerSet.reportShowDelayed(MraidBannerAdapter.this, 3, SystemClock.elapsedRealtime() - startTime);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Ad.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listenerSet.reportShowDelayed(MraidBannerAdapter.this, 0, SystemClock.elapsedRealtime() - startTime);
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean isReady2() {
        return adResponse != null;
    }

    @Override
    public Object getExtra(String name) {
        if (EncryptedStrings.extraSyncSettings.equals(name)) {
            return adRequestParams;
        }
        if (EncryptedStrings.extraAdId.equals(name)) {
            return adId;
        }
        return null;
    }

    @Override
    public void show2(final AdRequest3 adRequest, AdListener2<Ad> adListener) {
        // Without a container there is nowhere to place the view, so show2 returns before touching
        // the listener set.
        ViewGroup container = adRequest.getContainer();
        if (container == null) {
            return;
        }
        listenerSet.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        listenerSet.setDelegate(adListener);   //current listener
        //if it's been presented already, try to reuse the view
        if (mraidView == null) {
            MraidViewListener mraidViewListener = new MraidViewListener() {
                @Override
                public void onLoaded(MRAIDView view) {
                    LOG.debug("mraidViewLoaded");
                }

                @Override
                public void onExpand(MRAIDView view) {
                    LOG.debug("mraidViewExpand");
                }

                @Override
                public void onClose(MRAIDView view) {
                    LOG.debug("mraidViewClose");
                }
            };

            MraidFeatureListener mraidNativeFeatureListener = new MraidFeatureListener(){
                @Override
                public void callTel(String url) {
                    LOG.debug("mraidNativeFeatureCallTel:" + url);
                }

                @Override
                public void openBrowser(String url) {
                    LOG.debug("mraidNativeFeatureOpenBrowser:" + url);
                    try {
                        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not
                        // an Activity; a failed launch is printed and swallowed.
                        Intent brI = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        brI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adRequest.getContext().startActivity(brI);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reported as a click whether or not the browser launch succeeded.
                    listenerSet.reportClicked(MraidBannerAdapter.this);
                }

                @Override
                public void sendSms(String url) {
                    LOG.debug("mraidNativeFeatureSendSms:" + url);
                }
            };

            // An empty feature list is passed to the view.
            String[] profiles = {};
            mraidView = new MRAIDView(container.getContext(), adResponse.getProfile().getBaseUrl(), adResponse.getProfile().getHtmlContent(), profiles, mraidViewListener, mraidNativeFeatureListener);
            mraidView.setImpressionUrl(adResponse.getProfile().getImpressionUrl());

            //apply view size
            final Point size = AdUtils.toPoint(sizeSpec);
            // The sizeSpec values are treated as dp and converted with ViewUtils.dpToPx against
            // the container's context.
            mraidView.setLayoutParams(new ViewGroup.LayoutParams(ViewUtils.dpToPx(container.getContext(), size.x), ViewUtils.dpToPx(container.getContext(), size.y)));
        }
        View adView = mraidView;
        // make the container visible.
        if (adRequest.isCacheable()) {
            container.setVisibility(View.VISIBLE);
        }
        // For auto-refresh requests every other child of the container is removed, leaving only
        // this ad view.
        if (adRequest.isAutoRefresh()) {
            ViewUtils.removeOtherViews(container, adView);
        }
        // Returning here skips attachView, so close handling is wired only when the view is first
        // added to this container.
        if (adView.getParent() == container) {
            // already added
            return;
        }

        // The request's autoplay flag, when present, overrides allowClose as the close switch
        // given to attachView.
        boolean canClose = adRequest.getAutoPlay() != null ? adRequest.getAutoPlay() : allowClose;
        AdUtils.attachView(LOG, adId, adView, this, listenerSet, canClose, null);
        // Detaching first avoids the IllegalStateException that ViewGroup.addView throws for a
        // child that already has a parent, e.g. a view reused from another container.
        ViewUtils.detachFromParent(adView);
        container.addView(adView);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {
        if (mraidView != null) {
            // The null check covers release before any show; the reference is dropped afterwards
            // either way.
            mraidView.d();
        }
        mraidView = null;
        // Clearing the response makes isReady2 false until the next successful load.
        adResponse = null;
        listenerSet.reset();
    }
}
