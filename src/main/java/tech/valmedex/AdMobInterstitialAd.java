/*
 * Implements the BannerAd contract with a full-screen interstitial loaded through an AdbAdapter.
 * load reads sync settings, keeps their deadline as the expiry extra, prepares the shared
 * ReportingListener and requests the interstitial; adapter callbacks set the loaded flag and
 * report timing, clicks and closes. show2 displays the ad at most once per successful load and
 * reports a failure otherwise.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.sadads.adb.AdbAdapter;

import java.util.Map;

public class AdMobInterstitialAd implements BannerAd {
    /**
     * Deadline from the sync settings, returned by getExtra under the expiry key.
     */
    private Long expiry;
    private boolean loaded = false;
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    private final MediationInterstitialAdapter adapter = new AdbAdapter();
    private SyncSettings adData;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> extras, AdListener2<Ad> adListener) {
        adData = AdUtils.parseSyncSettings(extras);
        expiry = adData.getDeadlineMillis();

        Bundle customEventExtras = new Bundle();
        // Only the pub id is passed; unlike the banner path no subtype is sent.
        customEventExtras.putString("pubid", adData.getFourthText());
        Bundle adbExtras = new Bundle();

        callbacks.setNext(adListener);
        callbacks.applyConfig(extras);
        callbacks.setActiveUnit(AdMobInterstitialAd.this);

        // Elapsed time from here is what the load and failure callbacks report.
        final long startTime = SystemClock.elapsedRealtime();
        adapter.requestInterstitialAd(context, new MediationInterstitialListener() {
            @Override
            public void onAdLoaded(MediationInterstitialAdapter adapter) {
                loaded = true;
                callbacks.reportLoadDelayed(AdMobInterstitialAd.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdFailedToLoad(MediationInterstitialAdapter adapter, int i) {
                callbacks.reportShowDelayed(AdMobInterstitialAd.this, i, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onAdClosed(MediationInterstitialAdapter adapter) {
                // When the fourth text matches the coin subtype, closing also grants a CoinReward,
                // reported before the close.
                if (adData != null && EncryptedStrings.SUB_TYPE_COIN.equalsIgnoreCase(adData.getFourthText())) {
                    callbacks.onUserEarnedReward(AdMobInterstitialAd.this, new CoinReward());
                }
                callbacks.reportClosed(AdMobInterstitialAd.this);
            }

            @Override
            public void onAdLeftApplication(MediationInterstitialAdapter adapter) {
                callbacks.onLeftApplication(AdMobInterstitialAd.this);
            }

            @Override
            public void onAdClicked(MediationInterstitialAdapter adapter) {
                callbacks.reportClicked(AdMobInterstitialAd.this);
            }

            @Override
            public void onAdOpened(MediationInterstitialAdapter adapter) {
            }
        }, customEventExtras,
                AdUtils.createMediationRequest(context, AdUtils.getTestDeviceId(extras)),
                adbExtras);
    }

    @Override
    public boolean isReady2() {
        return loaded;
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.KEY_AD_DATA.equals(key)) {
            return adData;
        } else if (EncryptedStrings.KEY_EXPIRY.equals(key)) {
            return expiry;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> adListener) {
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(adListener);
        // Without a completed load the listener receives error code 100008 and nothing is shown.
        if (!loaded) {
            callbacks.onAdFailed(this, 100008);
            return;
        }
        adapter.showInterstitial();
        // loaded is cleared right after showing, so a second show2 without a new load fails
        // instead of showing again.
        loaded = false;
        callbacks.markShown(this);
    }

    @Override
    public void release() {
        adapter.onDestroy();
        // A released ad reports not ready until it is loaded again.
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
