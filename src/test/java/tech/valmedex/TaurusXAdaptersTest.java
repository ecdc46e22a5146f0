package tech.valmedex;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.reward.RewardItem;
import com.taurusx.ads.core.api.TaurusXAdLoader;
import com.taurusx.ads.mediation.toutiao.ToutiaoInterstitial;
import com.taurusx.ads.mediation.toutiao.ToutiaoRewardedVideo;
import com.taurusx.ads.mediation.toutiao.ToutiaoSplash;

import org.json.JSONObject;
import com.dalleria.merge.number.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each TaurusX adapter loads a unit of taurusx_ad_units.json through AdManager and the engine, and shows;
 * a unit the file lacks fails. Taps on the Toutiao stand-in's ad are the user's.
 */
@RunWith(RobolectricTestRunner.class)
public class TaurusXAdaptersTest {
    private final List<String> events = new ArrayList<>();
    private Ad loaded;
    private final AdListener2<Ad> recorder = new AdListener2<Ad>() {
        @Override public void onAdOpened(Ad ad) { loaded = ad; events.add("loaded"); }
        @Override public void onAdLoadFailed(Ad ad, int code) { events.add("failed"); }
        @Override public void onAdLoaded(Ad ad) { events.add("shown"); }
        @Override public void onAdCompleted(Ad ad) { events.add("clicked"); }
        @Override public void onAdImpression(Ad ad) { events.add("dismissed"); }
        @Override public void onUserEarnedReward(Ad ad, RewardItem item) { events.add("reward"); }
    };
    private Activity activity;
    private FrameLayout container;

    /** The app restarts with one TaurusX placement per unit and its launcher opens: {placement, type, third text, unit id}. */
    private void start(String[]... units) throws Exception {
        // Each row puts a fixed second field between the placement name and the unit's type, third
        // text and unit id.
        String[][] placements = new String[units.length][];
        for (int i = 0; i < units.length; i++) {
            placements[i] = new String[]{units[i][0], EncryptedStrings.encryptedString31, units[i][1], units[i][2], units[i][3]};
        }
        // AdManager starts with the TaurusX app id under FIELD_330's name, the same id the engine
        // test initialises with.
        AdManagers.startAdManager(new JSONObject().put(AdConfig3.FIELD_330.getName(), "taurusx-app"), placements);
        activity = AppStartTest.launch().get();
        container = new FrameLayout(activity);
        // The container becomes the content view, so banner and splash views have a place to
        // attach.
        activity.setContentView(container);
    }

    /** Loads the placement through AdManager, which shows the ad once loaded (the request's default). */
    private void load(String placement) {
        events.clear();
        // Banner and splash views go into this container; the banner check clicks its first child.
        AdRequest3 request = new AdRequest3.Builder(activity, placement).setPrimaryContainer(container).build();
        AdManager.getInstance(activity).loadAd(activity, request, recorder);
        // Ten seconds of looper time let the load and the automatic show finish before the test
        // drives the ad.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private void assertEvents(String... expected) {
        // Runs posted callbacks, so events raised by a click or close are recorded before
        // comparing.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(expected), events);
    }

    /** The engine loader that the adapter behind the loaded ad holds in that field. */
    private BaseAdLoader<?> engine(String name) throws Exception {
        // The loaded ad's private "delegate" field holds the adapter, whose named field holds the
        // engine loader; renaming either field breaks these lookups.
        Field delegate = AdDelegate.class.getDeclaredField("delegate");
        delegate.setAccessible(true);
        Object adapter = delegate.get(loaded);
        Field field = adapter.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (BaseAdLoader<?>) field.get(adapter);
    }

    /** The network ad on screen: the first line item's that the engine loaded. */
    private static Object onScreen(BaseAdLoader<?> engine) {
        // The first line item's adapter is taken to be the one shown.
        return engine.getAdapterList().get(0);
    }

    @Test
    public void eachAdapterLoadsAndShowsThroughAdManager() throws Exception {
        // The shared placements use this strategy and name the same unit ids as the plain ones.
        String shared = AdConst.SHARED_LOADER_STRATEGY;
        start(new String[]{"interstitial", "interstitial", "", "interstitial-main"},
                new String[]{"sharedInterstitial", "interstitial", shared, "interstitial-main"},
                new String[]{"rewarded", "rewarded", "", "rewarded-main"},
                new String[]{"sharedRewarded", "rewarded", shared, "rewarded-main"},
                // Not "splash": the bridge shows that placement itself when the launcher resumes.
                new String[]{"opening", "splash", "", "splash-main"},
                new String[]{"banner", "banner", "", "mixview-main"},
                new String[]{"none", "interstitial", "", ""});

        load("interstitial");
        // For plain placements the engine loader is read from the adapter's own field.
        ToutiaoInterstitial interstitial = (ToutiaoInterstitial) onScreen(engine("interstitialAd"));
        interstitial.click();
        interstitial.close();
        assertEvents("loaded", "shown", "clicked", "dismissed");

        // Closing the rewarded video alone yields the reward, then the dismissal.
        load("rewarded");
        ((ToutiaoRewardedVideo) onScreen(engine("rewardedVideoAd"))).close();
        assertEvents("loaded", "shown", "reward", "dismissed");

        load("opening");
        ToutiaoSplash splash = (ToutiaoSplash) onScreen(engine("splashAd"));
        splash.click();
        splash.close();
        assertEvents("loaded", "shown", "clicked", "dismissed");

        load("banner");
        // The banner has no close, so its click is the last event.
        container.getChildAt(0).performClick();
        assertEvents("loaded", "shown", "clicked");

        load("sharedInterstitial");
        // For shared placements the engine is fetched from TaurusXAdLoader by unit id, not from
        // the adapter.
        interstitial = (ToutiaoInterstitial) onScreen(TaurusXAdLoader.getInterstitial(activity, "interstitial-main"));
        interstitial.click();
        interstitial.close();
        assertEvents("loaded", "shown", "clicked", "dismissed");

        load("sharedRewarded");
        ((ToutiaoRewardedVideo) onScreen(TaurusXAdLoader.getRewardedVideo(activity, "rewarded-main"))).close();
        assertEvents("loaded", "shown", "reward", "dismissed");

        // The "none" placement has an empty unit id, which the file lacks, so only a failure is
        // reported.
        load("none");
        assertEvents("failed");
    }
}
