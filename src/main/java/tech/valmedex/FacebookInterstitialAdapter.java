/*
 * Wraps an FbAdapter mediation interstitial behind the BannerAd interface. load reads server
 * settings, keeps their deadline as the timeout extra, and requests an ad with the fourth text as
 * "pubid". SDK callbacks set the loaded flag and forward events through a ReportingListener. show2
 * displays the ad only when it is loaded, then clears the flag, so each successful load allows one
 * show. When the placement matches the reward placement id, closing first grants a CoinReward.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.sadads.fb.FbAdapter;

import java.util.Map;

/**
 * Interstitial fill ad adapter to support admob.
 */
public class FacebookInterstitialAdapter implements BannerAd {
    private boolean loaded = false;
    private final ReportingListener<Ad> callbacks = new ReportingListener<Ad>();
    /**
     * Boxed, so it stays null before load; it is read only through getExtra.
     */
    private Long timeout;
    private SyncSettings serverParams;
    private final MediationInterstitialAdapter adapter = new FbAdapter();

    @Override
    public void load(final Context context, final AdRequest3 request2, final Map<String, Object> params, final AdListener2<Ad> listener) {
        serverParams = AdUtils.parseSyncSettings(params);
        // The timeout is taken from server settings here and is not used for the SDK request
        // itself.
        timeout = serverParams.getDeadlineMillis();
        final Bundle serverExtras = new Bundle();
        serverExtras.putString("pubid", serverParams.getFourthText());

        callbacks.setNext(listener);
        callbacks.applyConfig(params);
        // The request event is reported before the SDK request starts and before timing begins.
        callbacks.onAdRequested(this);

        final long startTime = SystemClock.elapsedRealtime();

        final MediationInterstitialListener mediationListener = new MediationInterstitialListener() {
            @Override
            public void onAdLoaded(MediationInterstitialAdapter adapter) {
                loaded = true;
                callbacks.reportLoadDelayed(FacebookInterstitialAdapter.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdFailedToLoad(MediationInterstitialAdapter adapter, int i) {
                // A failure goes out through reportShowDelayed with the SDK error code and the
                // elapsed time, and loaded stays false.
                callbacks.reportShowDelayed(FacebookInterstitialAdapter.this, i, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdOpened(MediationInterstitialAdapter adapter) {
                // do nothing
            }

            @Override
            public void onAdClosed(MediationInterstitialAdapter adapter) {
                // The reward is reported before the close, with a case-insensitive match. It needs
                // serverParams from load; without them only the close is reported.
                if (FacebookInterstitialAdapter.this.serverParams != null) {
                    if (EncryptedStrings.REWARD_PLACEMENT_ID.equalsIgnoreCase(FacebookInterstitialAdapter.this.serverParams.getFourthText())) {
                        callbacks.onUserEarnedReward(FacebookInterstitialAdapter.this, new CoinReward());
                    }
                }
                callbacks.reportClosed(FacebookInterstitialAdapter.this);
            }

            @Override
            public void onAdLeftApplication(MediationInterstitialAdapter adapter) {
                callbacks.onLeftApplication(FacebookInterstitialAdapter.this);
            }

            @Override
            public void onAdClicked(MediationInterstitialAdapter adapter) {
                callbacks.reportClicked(FacebookInterstitialAdapter.this);
            }
        };

        // No size is given; the same pubid extras and a mediation request built with a null second
        // argument are passed.
        adapter.requestInterstitialAd(context, mediationListener, serverExtras, AdUtils.createMediationRequest(context, null), new Bundle());
    }

    @Override
    public boolean isReady2() {
        return loaded;
    }

    @Override
    public Object getExtra(String name) {
        // getExtra answers for server settings and the timeout; any other key, including null,
        // gives null.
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
        // The show listener is installed before the loaded check, so a failure is reported after
        // the delegate swap.
        callbacks.setUnitId(request != null ? request.getAdUnitId() : null);
        callbacks.setDelegate(listener);

        // Without a completed load, the show fails with code 100008 and the SDK is never asked to
        // show.
        if (!loaded) {
            callbacks.onAdFailed(this, 100008);
            return;
        }
        adapter.showInterstitial();
        // A second show2 without a new load therefore fails with 100008.
        loaded = false;
        // Shown is reported right after the show call, not from the SDK's onAdOpened, which does
        // nothing.
        callbacks.onAdShown(this);
    }

    @Override
    public void release() {
        // After destroy, loaded is false and the reporter is reset, so a new load is needed before
        // showing.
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
