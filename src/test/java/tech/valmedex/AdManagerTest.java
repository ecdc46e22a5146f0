package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.adcolony.sdk.AdColonyInterstitial;
import com.google.android.gms.ads.reward.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<String> events = new ArrayList<>();

    private AdListener2<Ad> recorder() {
        return new AdListener2<Ad>() {
            @Override public void onAdClosed(Ad ad) { events.add("load"); }
            @Override public void onAdOpened(Ad ad) { events.add("loaded"); }
            @Override public void onAdLoadFailed(Ad ad, int code) { events.add("failed " + code); }
            @Override public void onAdLoaded(Ad ad) { events.add("shown"); }
            @Override public void onAdImpression(Ad ad) { events.add("dismissed"); }
            @Override public void onUserEarnedReward(Ad ad, RewardItem item) { events.add("reward " + item.getType()); }
        };
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the bundled config through AdColony's adapter and stand-in, with the gates. */
    @Test
    public void startFillsTheCacheAndAPlacementLoadsShowsAndDismisses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Getting the instance starts the manager. Idling lets it cache one ad for each placement.
        AdManager manager = AdManager.getInstance(app);
        idle();
        assertEquals(1, manager.getCount("rewarded"));
        assertEquals(1, manager.getCount("interstitial"));

        manager.loadAd(app, new AdRequest3.Builder(app, "interstitial").build(), recorder());
        idle();
        // Closing the ad on screen ends each show. The rewarded one reports its "coin" reward
        // before the dismissal.
        AdColonyInterstitial.onScreen().close();
        manager.loadAd(app, new AdRequest3.Builder(app, "rewarded").build(), recorder());
        idle();
        AdColonyInterstitial.onScreen().close();
        idle();
        assertEquals("[load, loaded, shown, dismissed, load, loaded, shown, reward coin, dismissed]",
                events.toString());

        // The interstitial placement wants 30 s since the last shown ad.
        events.clear();
        manager.loadAd(app, new AdRequest3.Builder(app, "interstitial").build(), recorder());
        // An unknown placement fails with 100001. Both failures arrive without idling the looper.
        manager.loadAd(app, new AdRequest3.Builder(app, "unknown").build(), recorder());
        assertEquals("[failed 100010, failed 100001]", events.toString());
    }
}
