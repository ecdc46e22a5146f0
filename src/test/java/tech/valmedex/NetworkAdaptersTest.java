/*
 * PENDING, not compiled: moves to src/test/java/tech/valmedex once ReportingListener compiles (through
 * AdEventLogger it needs AdManager, which registers every network's factory). Passed in a copy of the build
 * where AdEventLogger did not call AdManager.
 */
package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AdMob, Facebook, MoPub and AppLovin: every unit of the network's placement in the bundled config,
 * made by its factory through the provider registry, loads, shows and hears the user's taps; the
 * same unit with an empty id fails to load.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {
    private final Events events = new Events();
    private final AdProviderRegistry registry = new AdProviderRegistry();
    private CacheSettings config;
    private Activity activity;
    private FrameLayout container;
    private AdRequest3 request;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        request = new AdRequest3.Builder(activity, "placement").setPrimaryContainer(container).build();
        config = new ConfigManager.Builder<>(activity, CacheSettings.class, "key", "secret", "app",
                EncryptedStrings.encryptedString1, 237, "1.0.237").withAssetName(EncryptedStrings.encryptedString1)
                .build().load();
        AdEventLogger.init(activity);
        AdMobHelper.init(activity, config.getPolicy());
        registry.registerProvider(EncryptedStrings.encryptedString2, new AdMobFactory());
        registry.registerProvider(EncryptedStrings.encryptedString4, new FacebookAdapterFactory());
        registry.registerProvider(EncryptedStrings.encryptedString6, new MoPubAdapterFactory());
        registry.registerProvider(EncryptedStrings.encryptedString9, new AppLovinAdapterFactory());
    }

    @Test
    public void admob() {
        run("admob", "failed:1", new Runnable() {
            public void run() { com.google.android.gms.ads.InterstitialAd.onScreen.click(); com.google.android.gms.ads.InterstitialAd.onScreen.close(); }
        }, new Runnable() {
            public void run() { UnifiedNativeAd.onScreen.click(); }
        }, new Runnable() {
            public void run() { MobileAds.Video.onScreen.click(); MobileAds.Video.onScreen.reward(); MobileAds.Video.onScreen.close(); }
        });
    }

    @Test
    public void facebook() {
        run("facebook", "failed:1001", new Runnable() {
            public void run() { com.facebook.ads.InterstitialAd.onScreen.click(); com.facebook.ads.InterstitialAd.onScreen.close(); }
        }, new Runnable() {
            public void run() { com.facebook.ads.NativeAd.onScreen.click(); }
        }, new Runnable() {
            public void run() { com.facebook.ads.RewardedVideoAd.onScreen.click(); com.facebook.ads.RewardedVideoAd.onScreen.complete(); com.facebook.ads.RewardedVideoAd.onScreen.close(); }
        });
    }

    @Test
    public void moPub() {
        run("mopub", "failed:3", new Runnable() {
            public void run() { MoPubAdapter.onScreen.click(); MoPubAdapter.onScreen.close(); }
        }, new Runnable() {
            public void run() { com.mopub.nativeads.NativeAd.onScreen.click(); }
        }, new Runnable() {
            public void run() { MoPubRewardedVideos.click(); MoPubRewardedVideos.reward(); MoPubRewardedVideos.close(); }
        });
    }

    @Test
    public void appLovin() {
        run("applovin", "failed:204", new Runnable() {
            public void run() { AppLovinInterstitialAdDialog.onScreen.click(); AppLovinInterstitialAdDialog.onScreen.close(); }
        }, null, new Runnable() {
            public void run() { AppLovinIncentivizedInterstitial.onScreen.click(); AppLovinIncentivizedInterstitial.onScreen.reward(); AppLovinIncentivizedInterstitial.onScreen.close(); }
        });
    }

    /** Each unit of the placement by its kind; then its last unit with an empty id. */
    private void run(String placement, String failure, Runnable interstitial, Runnable nativeAd, Runnable rewarded) {
        SyncSettings unit = null;
        for (SyncSettings each : config.getEntries().get(placement).getItems().get(0)) {
            unit = each;
            Ad ad = load(placement, unit);
            ad.show2(request, events);
            String kind = unit.getSecondText();
            if ("banner".equals(kind)) {
                tap(container.getChildAt(container.getChildCount() - 1));
                assertEquals(kind, "[request, loaded, shown, clicked]", events.take());
            } else if ("native".equals(kind)) {
                nativeAd.run();
                assertEquals(kind, "[request, loaded, shown, clicked]", events.take());
            } else if ("interstitial".equals(kind)) {
                interstitial.run();
                assertEquals(kind, "[request, loaded, shown, clicked, dismissed]", events.take());
            } else {
                rewarded.run();
                assertEquals(kind, "[request, loaded, shown, clicked, reward, dismissed]", events.take());
            }
        }
        SyncSettings empty = new SyncSettings();
        AdUtils.mergeSettings(unit, empty);
        empty.setFourthText("");
        load(placement, empty);
        assertEquals("[request, " + failure + "]", events.take());
    }

    /** Loads the unit as the placement's waterfall does. */
    private Ad load(String placement, SyncSettings unit) {
        Ad ad = registry.getAd(unit.getFirstText(), unit.getSecondText(), unit.getThirdText(), unit.getFourthText());
        Map<String, Object> params = new HashMap<>();
        AdUtils.putSettings(params, config.getPolicy());
        AdUtils.putPlacement(params, placement);
        AdUtils.putSources(params, config.getEntries().get(placement));
        AdUtils.putLoadKey(params, placement);
        AdUtils.putUnit(params, unit);
        ad.load(activity, request, params, events);
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    /** The user's tap on a banner view. */
    private static void tap(Object view) {
        try {
            view.getClass().getMethod("click").invoke(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static class Events extends AdListener2<Ad> {
        private final List<String> names = new ArrayList<>();

        String take() {
            String all = names.toString();
            names.clear();
            return all;
        }

        @Override public void onAdClosed(Ad ad) { names.add("request"); }
        @Override public void onAdOpened(Ad ad) { names.add("loaded"); }
        @Override public void onAdLoadFailed(Ad ad, int code) { names.add("failed:" + code); }
        @Override public void onAdLoaded(Ad ad) { names.add("shown"); }
        @Override public void onAdFailed(Ad ad, int code) { names.add("show failed:" + code); }
        @Override public void onAdCompleted(Ad ad) { names.add("clicked"); }
        @Override public void onAdImpression(Ad ad) { names.add("dismissed"); }
        @Override public void onUserEarnedReward(Ad ad, RewardItem item) { names.add("reward"); }
    }
}
