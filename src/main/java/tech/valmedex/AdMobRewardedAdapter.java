/*
 * Wraps the Google Mobile Ads rewarded video instance for this adapter's context and passes its
 * events to a ReportingListener. load obtains that instance once and skips the request when an ad
 * is already loaded. It also rejects overlapping requests until the pending one finishes or its
 * timeout passes. The SDK listener set on each load resets that guard when loading ends, and
 * forwards close, reward and leave-application events. show2 shows only a loaded ad, and pause and
 * resume pass the context from the last load to the SDK.
 */
package tech.valmedex;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Map;

public class AdMobRewardedAdapter implements NativeAd2, NativeAdMarker {
    private final ReportingListener<Ad> listeners = new ReportingListener<>();
    private RewardedVideoAd rewardedAd;
    private Context context;
    private SyncSettings config;
    private Long sessionId;
    /**
     * lastLoadAttempt and loadTimeout form the overlap guard. The values 0 and -1 mean no request
     * is pending, because now minus 0 is never below -1.
     */
    private long lastLoadAttempt = 0;
    private long loadTimeout = -1;

    @Override
    public void load(Context context, AdRequest3 request, Map<String, Object> parameters, AdListener2<Ad> listener) {
        this.context = context;
        listeners.configureOnce(parameters);
        if (rewardedAd == null) {
            rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        }
        // An already loaded ad is reported to the given listener at once and no new request is
        // made, so config keeps its earlier value.
        if (rewardedAd.isLoaded()) {
            listener.onAdOpened(this);
            return;
        }
        config = AdUtils.parseSyncSettings(parameters);
        sessionId = config.getDeadlineMillis();
        // A previous request is still pending within its timeout
        if (System.currentTimeMillis() - lastLoadAttempt < loadTimeout) {
            // Example: a request starts at t with a 20000 ms timeout. A second load at t+5000
            // gives 5000 < 20000 and fails with 100006, while a load at t+25000 proceeds.
            listener.onAdLoadFailed(this, 100006);
            return;
        }
        final Context appContext = context.getApplicationContext();
        // A missing or non-positive timeout in the settings falls back to 20000 ms.
        loadTimeout = config.getTimeoutMillis() > 0 ? config.getTimeoutMillis() : 20000L;
        listeners.setNext(listener);
        listeners.applyConfig(parameters);
        lastLoadAttempt = System.currentTimeMillis();
        final long startTime = SystemClock.elapsedRealtime();
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Clearing the guard when loading ends lets the next load send its request at
                // once.
                lastLoadAttempt = 0;
                loadTimeout = -1;
                listeners.reportLoadDelayed(AdMobRewardedAdapter.this, SystemClock.elapsedRealtime() - startTime);
                AdUtils.logLoaded(appContext);
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                lastLoadAttempt = 0;
                loadTimeout = -1;
                listeners.reportShowDelayed(AdMobRewardedAdapter.this, i, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                listeners.onClosed(AdMobRewardedAdapter.this);
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                listeners.onReward(AdMobRewardedAdapter.this, rewardItem);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                listeners.onClicked(AdMobRewardedAdapter.this);
                listeners.onLeftApplication(AdMobRewardedAdapter.this);
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        // A non-empty test device id from the parameters is added to the request as a test device.
        if (!TextUtils.isEmpty(AdUtils.getTestDeviceId(parameters))) {
            builder.addTestDevice(AdUtils.getTestDeviceId(parameters));
        }
        listeners.markLoading(AdMobRewardedAdapter.this);
        rewardedAd.loadAd(config.getFourthText(), builder.build());
    }

    @Override
    public boolean isReady2() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.EXTRA_CONFIG.equals(key)) {
            return config;
        }
        if (EncryptedStrings.EXTRA_DEADLINE.equals(key)) {
            return sessionId;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 request, AdListener2<Ad> listener) {
        listeners.setUnitId(request != null ? request.getAdUnitId() : null);
        listeners.setDelegate(listener);
        // Readiness comes from the SDK's isLoaded, not from a flag kept here.
        if (rewardedAd == null || !rewardedAd.isLoaded()) {
            listeners.reportFailed(this, 100008);
            return;
        }
        rewardedAd.show();
        listeners.onShown(this);
    }

    @Override
    public void release() {
        listeners.reset();
    }

    @Override
    public void pause() {
        if (rewardedAd != null) {
            rewardedAd.pause(context);
        }
    }

    @Override
    public void resume() {
        if (rewardedAd != null) {
            rewardedAd.resume(context);
        }
    }
}
