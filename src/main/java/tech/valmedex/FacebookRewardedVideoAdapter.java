/*
 * Wraps an FbAdapter mediation rewarded video behind the NativeAd2 interface. load wires the
 * reporter, then initializes the SDK adapter with a callback listener only if it reports itself
 * uninitialized. It then records a start time and calls loadAd, which takes no listener of its
 * own. SDK callbacks set the loaded flag and report load timing, rewards, clicks and close. show2
 * plays the video only when it is loaded and clears the flag, so each load allows one show.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.sadads.fb.FbAdapter;

import java.util.Map;

public class FacebookRewardedVideoAdapter implements NativeAd2 {
    private boolean loaded = false;
    private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();
    /**
     * Deadline from server settings, exposed only through getExtra; it is not applied to the SDK
     * calls.
     */
    private Long timeout;
    private SyncSettings serverParams;
    private final MediationRewardedVideoAdAdapter adapter = new FbAdapter();
    /**
     * Set just before loadAd and read by the callbacks when they fire; while it is still null,
     * durations are reported as -1.
     */
    private Long loadStartTime;

    @Override
    public void load(final Context context, final AdRequest3 request2, final Map<String, Object> params, final AdListener2<Ad> listener) {
        serverParams = AdUtils.parseSyncSettings(params);
        timeout = serverParams.getDeadlineMillis();
        final Bundle serverExtras = new Bundle();
        serverExtras.putString("pubid", serverParams.getFourthText());

        callbacks.setNext(listener);
        callbacks.applyConfig(params);

        // The listener is built and passed only on the first initialization; later loads on this
        // instance rely on the SDK still holding it.
        if (!adapter.isInitialized()) {
            MediationRewardedVideoAdListener mediationRewardedVideoAdListener = new MediationRewardedVideoAdListener() {
                @Override
                public void onInitializationSucceeded(MediationRewardedVideoAdAdapter adapter) {
                    // do nothing
                }

                @Override
                public void onInitializationFailed(MediationRewardedVideoAdAdapter adapter, int i) {
                    // do nothing
                }

                @Override
                public void onAdLoaded(MediationRewardedVideoAdAdapter adapter) {
                    loaded = true;
                    // For example, a start at 10000 ms and a load callback at 12500 ms report
                    // 2500.
                    long loadDuration = loadStartTime != null ? SystemClock.elapsedRealtime() - loadStartTime : -1L;
                    callbacks.reportLoadDelayed(FacebookRewardedVideoAdapter.this, loadDuration);
                }

                @Override
                public void onAdFailedToLoad(MediationRewardedVideoAdAdapter adapter, int i) {
                    long loadDuration = loadStartTime != null ? SystemClock.elapsedRealtime() - loadStartTime : -1L;
                    // Failure is reported through reportShowDelayed with the SDK code and the
                    // duration, or -1 if no start was recorded.
                    callbacks.reportShowDelayed(FacebookRewardedVideoAdapter.this, i, loadDuration);
                }

                @Override
                public void onVideoStarted(MediationRewardedVideoAdAdapter adapter) {
                    // do nothing
                }

                @Override
                public void onAdOpened(MediationRewardedVideoAdAdapter adapter) {
                    // do nothing
                }

                @Override
                public void onVideoCompleted(MediationRewardedVideoAdAdapter adapter) {
                    // do nothing
                }

                @Override
                public void onRewarded(MediationRewardedVideoAdAdapter adapter, RewardItem rewardItem) {
                    // The SDK's reward item is passed on unchanged; the callbacks for open, video
                    // start and completion report nothing.
                    callbacks.onUserEarnedReward(FacebookRewardedVideoAdapter.this, rewardItem);
                }

                @Override
                public void onAdClosed(MediationRewardedVideoAdAdapter adapter) {
                    callbacks.reportClosed(FacebookRewardedVideoAdapter.this);
                }

                @Override
                public void onAdLeftApplication(MediationRewardedVideoAdAdapter adapter) {
                    callbacks.onLeftApplication(FacebookRewardedVideoAdapter.this);
                }

                @Override
                public void onAdClicked(MediationRewardedVideoAdAdapter adapter) {
                    callbacks.reportClicked(FacebookRewardedVideoAdapter.this);
                }

                @Override
                public void zzc(Bundle bundle) {
                    // do nothing
                }
            };
            MediationAdRequest extras = AdUtils.createMediationRequest(context, null);
            // Initialization uses a mediation request built with a null second argument, an empty
            // string as the third argument, and the same pubid extras as loadAd.
            adapter.initialize(context, extras, "", mediationRewardedVideoAdListener, serverExtras, new Bundle());
        }

        // The request event and start time come after any initialization call, right before
        // loadAd.
        callbacks.onAdRequested(this);
        loadStartTime = SystemClock.elapsedRealtime();
        adapter.loadAd(AdUtils.createMediationRequest(context, null), serverExtras, new Bundle());
    }

    @Override
    public boolean isReady2() {
        return loaded;
    }

    @Override
    public Object getExtra(String name) {
        if (EncryptedStrings.KEY_SERVER_PARAMS.equals(name)) {
            return serverParams;
        } else if (EncryptedStrings.KEY_TIMEOUT.equals(name)) {
            return timeout;
        } else {
            return null;
        }
    }

    @Override
    public void show2(AdRequest3 request, final AdListener2<Ad> listener) {
        callbacks.setUnitId(request != null ? request.getAdUnitId() : null);
        callbacks.setDelegate(listener);

        // Without a completed load, the show fails with code 100008 and the video is not shown.
        if (!loaded) {
            callbacks.onAdFailed(this, 100008);
            return;
        }
        adapter.showVideo();
        // A second show2 now fails with 100008 until another load succeeds.
        loaded = false;
        callbacks.onAdShown(this);
    }

    @Override
    public void release() {
        // Destroys the SDK adapter, then clears loaded and the reporter.
        adapter.onDestroy();
        loaded = false;
        callbacks.reset();
    }

    @Override
    public void pause() {
        adapter.onPause();
    }

    @Override
    public void resume() {
        adapter.onResume();
    }
}
