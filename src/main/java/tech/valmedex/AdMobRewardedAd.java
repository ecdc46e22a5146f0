/*
 * Implements the NativeAd2 contract with a rewarded video ad. The constructor obtains the
 * RewardedVideoAd by reflection from class names in the shared AdMobHelper config, so
 * AdMobHelper.init must have stored a context and config first, and construction throws when no
 * class works. load installs a listener that reports load timing, rewards, clicks and closes
 * through the ReportingListener, then loads by the ad unit id from the sync settings. Readiness
 * and showing defer to the video ad's own loaded state, and lifecycle calls use the context saved
 * by load.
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

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public class AdMobRewardedAd implements NativeAd2 {
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Context from the latest load; release, pause and resume pass it to the video ad, so calling
     * them before any load passes null.
     */
    private Context context;
    /**
     * Deadline from the sync settings, returned by getExtra under the expiry key.
     */
    private Long timestamp;
    private SyncSettings adData;

    public AdMobRewardedAd() {
        // The returned instance is not kept; the field is filled by the reflective lookup below.
        MobileAds.getRewardedVideoAdInstance(AdMobHelper.getContext());
        rewardedVideoAd = createRewardedVideoAd(AdMobHelper.getContext(), AdMobHelper
                .getConfig().getRewardAdClasses());
    }

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> extras, AdListener2<Ad> adListener) {
        this.context = context;
        adData = AdUtils.parseSyncSettings(extras);
        timestamp = adData.getDeadlineMillis();

        callbacks.setNext(adListener);
        callbacks.applyConfig(extras);
        final long startTime = SystemClock.elapsedRealtime();

        // A new listener is set on every load, so reported times count from the latest load's
        // start.
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                callbacks.reportLoadDelayed(AdMobRewardedAd.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                callbacks.reportClosed(AdMobRewardedAd.this);
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                callbacks.onUserEarnedReward(AdMobRewardedAd.this, rewardItem);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Leaving the application is reported as a click too, with the click first.
                callbacks.reportClicked(AdMobRewardedAd.this);
                callbacks.onLeftApplication(AdMobRewardedAd.this);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                callbacks.reportShowDelayed(AdMobRewardedAd.this, i, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        // A test device is added only when the extras carry a non-empty id.
        if (!TextUtils.isEmpty(AdUtils.getTestDeviceId(extras))) {
            builder.addTestDevice(AdUtils.getTestDeviceId(extras));
        }
        // The active unit is set after the listener is installed and just before loading starts.
        callbacks.setActiveUnit(AdMobRewardedAd.this);
        // The fourth sync-settings text serves as the ad unit id.
        rewardedVideoAd.loadAd(adData.getFourthText(), builder.build());
    }

    @Override
    public boolean isReady2() {
        return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.KEY_AD_DATA.equals(key)) {
            return adData;
        } else if (EncryptedStrings.KEY_EXPIRY.equals(key)) {
            return timestamp;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> adListener) {
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(adListener);
        // No local flag is kept; whether a second show works depends only on the video ad's
        // isLoaded.
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            callbacks.markShown(this);
        } else {
            // Without a loaded ad the listener receives error code 100008.
            callbacks.onAdFailed(AdMobRewardedAd.this, 100008);
        }
    }

    @Override
    public void release() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(context);
        }
        callbacks.reset();
    }

    @Override
    public void pause() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(context);
        }
    }

    @Override
    public void resume() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(context);
        }
    }

    // Tries each '|'-separated class name and returns the first instance its factory method yields.
    private static RewardedVideoAd createRewardedVideoAd(Context context, String adClasses) {
        // A null or empty list skips the loop and goes straight to the throw.
        if (!TextUtils.isEmpty(adClasses)) {
            // The pipe is escaped because split takes a regular expression; for a value a|b the
            // name a is tried before b.
            String[] classes = adClasses.split("\\|");
            for (String clazz : classes) {
                // Any failure for one name, such as a missing class, constructor or method, or a
                // result of the wrong type, is printed and the next name is tried.
                try {
                    Class<?> forName = Class.forName(clazz);
                    Constructor<?> declaredConstructor = forName
                            .getDeclaredConstructor();
                    // setAccessible lets private constructors and methods be used.
                    declaredConstructor.setAccessible(true);
                    Object rewardedVideoAdInstance = declaredConstructor
                            .newInstance();
                    Method getRewardedVideoAdInstance = forName
                            .getDeclaredMethod(EncryptedStrings.REWARDED_AD_FACTORY_METHOD,
                                    Context.class);
                    getRewardedVideoAdInstance.setAccessible(true);
                    RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) getRewardedVideoAdInstance
                            .invoke(rewardedVideoAdInstance, context);
                    return rewardedVideoAd;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when every name failed, which makes the AdMobRewardedAd constructor fail as
        // well.
        throw new RuntimeException();
    }
}
