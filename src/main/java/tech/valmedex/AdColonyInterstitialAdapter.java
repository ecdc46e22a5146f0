/*
 * Loads and shows one AdColony interstitial through the BannerAd contract, and passes results to
 * the caller's listener via a ReportingListener. load initializes the SDK, parses the settings and
 * requests an ad for the zone named in those settings. The fill callback stores the ad, isReady2
 * and show2 check it, and close or release clears it. load must run before show2, because show2
 * fails when no ad is stored.
 */
package tech.valmedex;

import android.content.Context;
import android.os.SystemClock;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdColonyInterstitialAdapter implements BannerAd {
    private static final Logger log = LoggerFactory.getLogger(EncryptedStrings.LOGGER_NAME);
    private final ReportingListener<Ad> listeners = new ReportingListener<>();
    private AdColonyInterstitial interstitial;
    private SyncSettings config;

    @Override
    public void load(Context context,
                     AdRequest3 request,
                     Map<String, Object> parameters,
                     final AdListener2<Ad> listener) {
        // Initialization runs on every load, but AdColonyManager configures the SDK only on the
        // first call that has an app id.
        AdColonyManager.initialize(context, AdUtils.parseAdConfig3(parameters));
        config = AdUtils.parseSyncSettings(parameters);
        listeners.setNext(listener);
        listeners.applyConfig(parameters);
        listeners.markLoading(AdColonyInterstitialAdapter.this);
        // Load latency is measured from here to the fill callback with the monotonic clock, so
        // wall-clock changes don't skew it.
        final long startTime = SystemClock.elapsedRealtime();
        AdColony.requestInterstitial(config.getFourthText(), new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                interstitial = adColonyInterstitial;
                listeners.reportLoadDelayed(AdColonyInterstitialAdapter.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone adColonyZone) {
                listeners.reportLoadFailed(AdColonyInterstitialAdapter.this, ErrorCodes.NO_PROPER_AD);
            }

            @Override
            public void onOpened(AdColonyInterstitial adColonyInterstitial) {

            }

            @Override
            public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                // Clearing the ad on close makes isReady2 return false, so a closed ad reads as
                // not ready and a new load is needed.
                interstitial = null;
                listeners.onClosed(AdColonyInterstitialAdapter.this);
            }

            @Override
            public void onExpiring(AdColonyInterstitial adColonyInterstitial) {

            }
        });
    }

    @Override
    public boolean isReady2() {
        return interstitial != null;
    }

    @Override
    public Object getExtra(String key) {
        // The parsed settings are the only extra exposed; any other key returns null.
        if (EncryptedStrings.EXTRA_CONFIG.equals(key)) {
            return config;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 request, AdListener2<Ad> listener) {
        listeners.setUnitId(request != null ? request.getAdUnitId() : null);
        listeners.setDelegate(listener);
        // Shown is reported before show is called; with no filled ad, the show fails with 100008.
        if (interstitial == null) {
            listeners.reportShowFailed(this, 100008);
            return;
        }
        listeners.onShown(AdColonyInterstitialAdapter.this);
        interstitial.show();
    }

    @Override
    public void release() {
        // Destroys any held ad and resets the relay, which leaves the adapter not ready until the
        // next load.
        if (interstitial != null) {
            interstitial.destroy();
        }
        interstitial = null;
        listeners.reset();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
