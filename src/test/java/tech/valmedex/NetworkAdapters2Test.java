package tech.valmedex;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.reward.RewardItem;
import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenAd;
import com.ironsource.mediationsdk.IronSource;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.sadads.R;
import com.sadads.mraid.MRAIDView;
import com.sadads.mraid.activity.MraidActivity;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.tapjoy.TJPlacement;
import com.unity3d.ads.UnityAds;

import org.json.JSONArray;
import org.json.JSONObject;
import com.dalleria.merge.number.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The network adapters of IronSource, Chartboost, Tapjoy, Unity Ads, MRAID, Sigmob, Mintegral, TopOn and HyAdX: each kind loads through AdManager
 * and shows (shown, dismissed, reward for rewarded), and a unit without an id fails. Taps on the
 * stand-in's ad are the user's.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdapters2Test {
    /** What the caller heard, by what the mediation uses each event for. */
    static class Events extends AdListener2<Ad> {
        /**
         * check compares this whole list, so any extra, missing or reordered callback fails the
         * test.
         */
        final List<String> seen = new ArrayList<>();

        /**
         * Labels follow the meaning, not the method: onAdOpened is the load, onAdLoaded the show,
         * onAdImpression the dismissal and onAdCompleted the click.
         */
        @Override public void onAdOpened(Ad ad) { seen.add("loaded"); }
        @Override public void onAdLoadFailed(Ad ad, int code) { seen.add("failed " + code); }
        @Override public void onAdStarted(Ad ad) { seen.add("started"); }
        @Override public void onAdFailed(Ad ad, int code) { seen.add("showFailed " + code); }
        @Override public void onAdLoaded(Ad ad) { seen.add("shown"); }
        @Override public void onAdImpression(Ad ad) { seen.add("dismissed"); }
        @Override public void onAdCompleted(Ad ad) { seen.add("clicked"); }
        @Override public void onUserEarnedReward(Ad ad, RewardItem item) { seen.add("reward " + item.getType()); }
    }

    private Activity activity;
    private FrameLayout container;

    /** The app restarts with one placement per unit and its launcher opens: {placement, source, type, third text, unit id}. */
    private void start(Object[] policy, String[]... units) throws Exception {
        JSONObject settings = new JSONObject();
        // policy alternates a FieldDescriptor and its value. An odd length throws
        // ArrayIndexOutOfBoundsException, and a non-descriptor at an even index throws
        // ClassCastException.
        for (int i = 0; i < policy.length; i += 2) {
            settings.put(((FieldDescriptor) policy[i]).getName(), policy[i + 1]);
        }
        AdManagers.startAdManager(settings, units);
        // Each start launches a fresh activity and container, so views from before a restart are
        // not reused.
        activity = AppStartTest.launch().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** Loads the placement through AdManager, which shows the ad once loaded; waits for an ad server's answer. */
    private Events load(String placement) throws InterruptedException {
        return load(new AdRequest3.Builder(activity, placement));
    }

    private Events load(AdRequest3.Builder request) throws InterruptedException {
        Events events = new Events();
        AdManager.getInstance(activity).loadAd(activity, request.setPrimaryContainer(container).build(), events);
        // At most 400 rounds: 20 seconds of looper time and at least 2 seconds of real time. Only
        // "shown" or a load failure ends it early, because "showFailed" does not contain the
        // lowercase "failed".
        for (int i = 0; i < 400 && !events.seen.contains("shown") && !events.seen.toString().contains("failed"); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives work on other threads, such as the local server's replies, time
            // to arrive.
            Thread.sleep(5);
        }
        // Runs what the last round posted, so callbacks queued right after "shown" are in the
        // list.
        shadowOf(getMainLooper()).idle();
        return events;
    }

    /** Loads and shows the placement, makes the user's taps on the ad on screen, and checks what the caller heard. */
    private void check(String placement, Runnable taps, String... expected) throws InterruptedException {
        Events events = load(placement);
        taps.run();
        // Callbacks the taps post to the main looper land before the list is compared.
        shadowOf(getMainLooper()).idle();
        assertEquals(asList(expected), events.seen);
    }

    @Test
    public void ironSource() throws Exception {
        String is = EncryptedStrings.encryptedString15;
        String demandOnly = EncryptedStrings.encryptedString176;
        // The policy pairs are FIELD_160, FIELD_161 and FIELD_162. The second start below differs
        // in FIELD_162 being false and in each unit carrying demandOnly as its third text.
        start(new Object[]{AdConfig3.FIELD_160, "appKey", AdConfig3.FIELD_161,
                        new JSONArray(asList("interstitial", "rewardedVideo")), AdConfig3.FIELD_162, true},
                new String[]{"interstitial", is, "interstitial", "", "default"},
                new String[]{"rewarded", is, "rewarded", "", "default"});

        check("interstitial", () -> {
            IronSource.click();
            IronSource.close();
        }, "loaded", "shown", "started", "clicked", "dismissed");
        // Closing a rewarded ad without a tap still yields the reward, of type "coin", before
        // "dismissed".
        check("rewarded", IronSource::close, "loaded", "shown", "started", "reward coin", "dismissed");
        // ActivityHooks starts IronSource in one mode a process: the demand-only mode is a start of its own.
        start(new Object[]{AdConfig3.FIELD_160, "appKey", AdConfig3.FIELD_161,
                        new JSONArray(asList("interstitial", "rewardedVideo")), AdConfig3.FIELD_162, false},
                new String[]{"demandInterstitial", is, "interstitial", demandOnly, "instance1"},
                new String[]{"demandRewarded", is, "rewarded", demandOnly, "instance2"},
                new String[]{"none", is, "rewarded", demandOnly, ""});
        check("demandInterstitial", () -> {
            IronSource.click();
            IronSource.close();
        }, "loaded", "shown", "started", "clicked", "dismissed");
        check("demandRewarded", IronSource::close, "loaded", "shown", "started", "reward coin", "dismissed");
        // A unit with an empty id fails to load with 100002, and nothing is shown.
        check("none", () -> { }, "failed 100002");
    }

    @Test
    public void chartboost() throws Exception {
        String cb = EncryptedStrings.encryptedString23;
        start(new Object[]{AdConfig3.FIELD_250, "appId", AdConfig3.FIELD_252, "signature"},
                new String[]{"interstitial", cb, "interstitial", "", "level"},
                new String[]{"rewarded", cb, "rewarded", "", "bonus"},
                new String[]{"none", cb, "rewarded", "", ""});

        // Unlike IronSource, Chartboost reports no "started" event.
        check("interstitial", () -> {
            Chartboost.click();
            Chartboost.close();
        }, "loaded", "shown", "clicked", "dismissed");
        check("rewarded", Chartboost::close, "loaded", "shown", "reward coin", "dismissed");
        check("none", () -> { }, "failed 100002");
    }

    @Test
    public void tapjoy() throws Exception {
        String tj = EncryptedStrings.encryptedString24;
        start(new Object[]{AdConfig3.FIELD_260, "sdkKey"},
                new String[]{"interstitial", tj, "interstitial", "", "interstitial"},
                new String[]{"rewarded", tj, "rewarded", "", "video"},
                new String[]{"none", tj, "rewarded", "", ""});

        // Tapjoy's interstitial also yields "reward coin", between the click and the dismissal.
        check("interstitial", () -> {
            TJPlacement.onScreen().click();
            TJPlacement.onScreen().close();
        }, "loaded", "shown", "clicked", "reward coin", "dismissed");
        check("rewarded", () -> TJPlacement.onScreen().close(), "loaded", "shown", "reward coin", "dismissed");
        check("none", () -> { }, "failed 100002");
    }

    @Test
    public void unityAds() throws Exception {
        String unity = EncryptedStrings.encryptedString7;
        // No policy fields are set, so the loop in start does not run.
        start(new Object[0], new String[]{"rewarded", unity, "rewarded", "game", "rewardedVideo"},
                new String[]{"none", unity, "rewarded", "game", ""});

        check("rewarded", () -> {
            UnityAds.click();
            UnityAds.close();
        }, "loaded", "shown", "clicked", "reward coin", "dismissed");
        check("none", () -> { }, "failed 100002");
    }

    @Test
    public void mraidAdsLoadFromTheAdServer() throws Exception {
        LocalServer server = new LocalServer().start();
        String base = server.url("");
        for (String path : new String[]{"/register", "/refuse"}) {
            // Both paths serve the same profile. Only the token differs: statusOk for "/register"
            // and "refused" for "/refuse".
            String token = path.equals("/register") ? EncryptedStrings.statusOk : "refused";
            server.bodies.put(path, ("{\"token\":\"" + token + "\",\"profile\":{\"base_url\":\"" + base
                    + "/\",\"html\":\"<a href='https://example.com/'>ad</a>\",\"impression_url\":\"" + base + "/impression\"}}")
                    .getBytes("UTF-8"));
        }
        try {
            String mraid = EncryptedStrings.encryptedString20;
            start(new Object[]{AdConfig3.FIELD_220, "slot", AdConfig3.FIELD_222, "slotKey"},
                    new String[]{"banner", mraid, "banner", "", "unit"},
                    new String[]{"interstitial", mraid, "interstitial", "", "unit"},
                    new String[]{"refused", mraid, "interstitial", "", "unit"});

            // The server URL must point at "/refuse" before the refused placement loads, and back
            // at "/register" before the others.
            ApiClient.serverUrl = base + "/refuse";
            // The waterfall waits a second (real time) for the refused registration.
            Events refused = load(new AdRequest3.Builder(activity, "refused").setRefreshIntervalMs(1000));
            assertEquals(asList("failed 100002"), refused.seen);
            // The query's ad_unit_id carries the placement name "refused", not the unit id "unit".
            // It is followed by the channel and the slot fields from the policy.
            assertTrue(server.hits.get(0), server.hits.get(0).startsWith("/refuse?ad_unit_id=refused&channel=gp&slot_id=slot&slot_key=slotKey"));
            ApiClient.serverUrl = base + "/register";
            // Opening a link in the banner counts as the click. A banner reports no dismissal.
            check("banner", () -> ((MRAIDView) container.getChildAt(0)).open("https://example.com/"),
                    "loaded", "shown", "clicked");

            Events shown = load("interstitial");
            // Robolectric records the started activity without launching it, so MraidActivity is
            // built from that intent by hand.
            Intent started = shadowOf(activity).getNextStartedActivity();
            ActivityController<MraidActivity> screen = Robolectric.buildActivity(MraidActivity.class, started).setup();
            ViewGroup content = screen.get().findViewById(android.R.id.content);
            ((MRAIDView) content.getChildAt(0)).open("mraid://close");
            assertTrue(screen.get().isFinishing());
            // The dismissal arrives only once the screen is destroyed and the looper has run.
            screen.pause().stop().destroy();
            shadowOf(getMainLooper()).idle();
            assertEquals(asList("loaded", "shown", "dismissed"), shown.seen);

        } finally {
            // The server is stopped in finally so that a failed assertion does not leave it
            // running.
            server.stop();
        }
    }

    @Test
    public void sigmob() throws Exception {
        String sigmob = EncryptedStrings.encryptedString32;
        start(new Object[]{AdConfig3.FIELD_340, "sig_app", AdConfig3.FIELD_341, "sig_key"},
                new String[]{"interstitial", sigmob, "interstitial", "", "sig_full"},
                new String[]{"rewarded", sigmob, "rewarded", "", "sig_reward"},
                new String[]{"none", sigmob, "rewarded", "", ""});

        check("interstitial", () -> {
            WindFullScreenVideoAd.onScreen.click();
            WindFullScreenVideoAd.onScreen.close();
        }, "loaded", "shown", "clicked", "dismissed");
        // Sigmob's rewarded ad reports "started" before "shown".
        check("rewarded", () -> WindRewardedVideoAd.onScreen.close(),
                "loaded", "started", "shown", "reward coin", "dismissed");
        check("none", () -> { }, "failed 100002");
    }

    @Test
    public void mintegral() throws Exception {
        String mintegral = EncryptedStrings.encryptedString29;
        start(new Object[]{AdConfig3.FIELD_310, "mtg_app", AdConfig3.FIELD_311, "mtg_key"},
                new String[]{"interstitial", mintegral, "interstitial", "", "unit_1"},
                new String[]{"rewarded", mintegral, "rewarded", "", "p_unit_2"},
                new String[]{"none", mintegral, "rewarded", "", ""});

        check("interstitial", () -> {
            MTGInterstitialVideoHandler.onScreen.click();
            MTGInterstitialVideoHandler.onScreen.close();
        }, "loaded", "shown", "clicked", "dismissed");
        check("rewarded", () -> MTGRewardVideoHandler.onScreen.close(), "loaded", "shown", "reward coin", "dismissed");
        check("none", () -> { }, "failed 100002");
    }

    @Test
    public void topOn() throws Exception {
        String topOn = EncryptedStrings.encryptedString33;
        start(new Object[]{AdConfig3.FIELD_350, "top_app", AdConfig3.FIELD_351, "top_key"},
                new String[]{"interstitial", topOn, "interstitial", "", "top_inter"},
                new String[]{"rewarded", topOn, "rewarded", "", "top_reward"},
                new String[]{"banner", topOn, "banner", "", "top_banner"},
                new String[]{"native", topOn, "native", "", "top_native"},
                new String[]{"splash", topOn, "splash", "", "top_splash"},
                new String[]{"none", topOn, "interstitial", "", ""});

        check("interstitial", () -> {
            ATInterstitial.onScreen.click();
            ATInterstitial.onScreen.close();
        }, "loaded", "shown", "clicked", "dismissed");
        check("rewarded", () -> ATRewardVideoAd.onScreen.close(), "loaded", "shown", "reward coin", "dismissed");
        // The banner is the container's first child, and its close yields the dismissal.
        check("banner", () -> {
            ATBannerView banner = (ATBannerView) container.getChildAt(0);
            banner.click();
            banner.close();
        }, "loaded", "shown", "clicked", "dismissed");
        // The tap goes through the native view's call-to-action button. Native reports "started"
        // but no dismissal.
        check("native", () -> container.getChildAt(0).findViewById(R.id.ad_call_to_action_view).performClick(),
                "loaded", "started", "shown", "clicked");
        // Empties the container of the views earlier placements left in it before the splash is
        // shown.
        container.removeAllViews();
        check("splash", () -> {
            ATSplashAd.onScreen.click();
            ATSplashAd.onScreen.close();
        }, "loaded", "shown", "clicked", "dismissed");
        check("none", () -> { }, "failed 100002");
    }

    @Test
    public void hyAdX() throws Exception {
        String hy = EncryptedStrings.encryptedString28;
        start(new Object[]{AdConfig3.FIELD_300, "hy_app"},
                new String[]{"interstitial", hy, "interstitial", EncryptedStrings.encryptedString179, "hy_inter"},
                new String[]{"rewarded", hy, "rewarded", "", "hy_reward"},
                new String[]{"splash", hy, "splash", "", "hy_splash"},
                new String[]{"banner", hy, "banner", "", "hy_banner"},
                new String[]{"none", hy, "rewarded", "", ""});

        // Interstitial, splash and banner share one tap sequence on HyAdXOpenAd.onScreen.
        Runnable clickAndClose = () -> {
            HyAdXOpenAd.onScreen.click();
            HyAdXOpenAd.onScreen.close();
        };
        check("interstitial", clickAndClose, "loaded", "shown", "clicked", "dismissed");
        check("rewarded", () -> HyAdXOpenAd.onScreen.close(), "loaded", "shown", "reward coin", "dismissed");
        check("splash", clickAndClose, "loaded", "shown", "clicked", "dismissed");
        check("banner", clickAndClose, "loaded", "shown", "clicked", "dismissed");
        check("none", () -> { }, "failed 100002");
    }
}
