package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenAd;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.sadads.R;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sigmob, Mintegral, TopOn and HyAdX: each kind loads through AdManager and shows, a failed load
 * reaches the caller. Taps on the stand-in's ad are the user's.
 */
@RunWith(RobolectricTestRunner.class)
public class CnNetworksTest {
    private static class Events extends AdListener2<Ad> {
        final List<String> list = new ArrayList<>();
        Ad ad;

        @Override
        public void onAdOpened(Ad ad) {
            this.ad = ad;
            list.add("loaded");
        }

        @Override
        public void onAdLoadFailed(Ad ad, int code) {
            list.add("failed " + code);
        }

        @Override
        public void onAdFailed(Ad ad, int code) {
            list.add("show failed " + code);
        }

        @Override
        public void onAdStarted(Ad ad) {
            list.add("started");
        }

        @Override
        public void onAdLoaded(Ad ad) {
            list.add("shown");
        }

        @Override
        public void onAdImpression(Ad ad) {
            list.add("dismissed");
        }

        @Override
        public void onAdCompleted(Ad ad) {
            list.add("clicked");
        }

        @Override
        public void onUserEarnedReward(Ad ad, RewardItem item) {
            list.add("reward " + item.getAmount());
        }
    }

    private Activity activity;
    private FrameLayout container;

    /** A fresh AdManager started with one placement per unit: {placement, source, type, third text, unit id}. */
    private void start(String[]... units) throws Exception {
        startAdManager(new JSONObject()
                .put(AdConfig3.FIELD_300.getName(), "hy_app")
                .put(AdConfig3.FIELD_310.getName(), "mtg_app").put(AdConfig3.FIELD_311.getName(), "mtg_key")
                .put(AdConfig3.FIELD_340.getName(), "sig_app").put(AdConfig3.FIELD_341.getName(), "sig_key")
                .put(AdConfig3.FIELD_350.getName(), "top_app").put(AdConfig3.FIELD_351.getName(), "top_key"), units);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** Writes the policy and a placement per unit into the config cache and starts AdManager anew (TaurusXAdaptersTest too). */
    static void startAdManager(JSONObject policy, String[]... units) throws Exception {
        JSONObject entries = new JSONObject();
        for (String[] u : units) {
            JSONObject unit = new JSONObject().put(SyncSettings.ENABLED_FIELD.getName(), true)
                    .put(SyncSettings.FIRST_TEXT_FIELD.getName(), u[1])
                    .put(SyncSettings.SECOND_TEXT_FIELD.getName(), u[2])
                    .put(SyncSettings.THIRD_TEXT_FIELD.getName(), u[3])
                    .put(SyncSettings.FOURTH_TEXT_FIELD.getName(), u[4])
                    .put(SyncSettings.TIMEOUT_MILLIS_FIELD.getName(), 10000)
                    .put(SyncSettings.RETRY_COUNT_FIELD.getName(), -1)
                    .put(SyncSettings.BATCH_SIZE_FIELD.getName(), -1)
                    .put(SyncSettings.SLOT_INDEX_FIELD.getName(), -1);
            entries.put(u[0], new JSONObject().put(AdConfig2.ENABLED_FIELD.getName(), true)
                    .put(AdConfig2.TIMEOUT_FIELD.getName(), 3000)
                    .put(AdConfig2.EXPIRY_FIELD.getName(), u[4].isEmpty() ? 0 : 5000)
                    .put(AdConfig2.RETRY_COUNT_FIELD.getName(), 100)
                    .put(AdConfig2.MAX_SIZE_FIELD.getName(), -1)
                    .put(AdConfig2.VERSION_FIELD.getName(), 1)
                    .put(AdConfig2.ITEMS_FIELD.getName(), new JSONArray().put(new JSONArray().put(unit))));
        }
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(EncryptedStrings.encryptedString141, Context.MODE_PRIVATE).edit()
                .putString(EncryptedStrings.encryptedString1,
                        new JSONObject().put("policy", policy).put("entries", entries).toString())
                .commit();
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdManager.getInstance(app).start(new AdManager.Config.Builder().setAppId("app").build());
    }

    /** Loads the placement through AdManager, which shows the ad once loaded (the request's default). */
    private Events load(String placement) {
        Events events = new Events();
        AdRequest3 request = new AdRequest3.Builder(activity, placement).setPrimaryContainer(container).build();
        AdManager.getInstance(activity).loadAd(activity, request, events);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        return events;
    }

    /** Loads and shows the placement, makes the user's taps on the ad on screen, and checks what the caller heard. */
    private void check(String placement, Runnable taps, String... expected) {
        Events events = load(placement);
        taps.run();
        assertEquals(Arrays.asList(expected), events.list);
    }

    @Test
    public void sigmob() throws Exception {
        String sigmob = EncryptedStrings.encryptedString32;
        start(new String[]{"interstitial", sigmob, "interstitial", "", "sig_full"},
                new String[]{"rewarded", sigmob, "rewarded", "", "sig_reward"},
                new String[]{"none", sigmob, "rewarded", "", ""});

        check("interstitial", () -> {
            WindFullScreenVideoAd.onScreen.click();
            WindFullScreenVideoAd.onScreen.close();
        }, "loaded", "shown", "clicked", "dismissed");
        check("rewarded", () -> WindRewardedVideoAd.onScreen.close(),
                "loaded", "started", "shown", "reward 1", "dismissed");
        check("none", () -> { }, "failed 100002");
    }

    @Test
    public void mintegral() throws Exception {
        String mintegral = EncryptedStrings.encryptedString29;
        start(new String[]{"interstitial", mintegral, "interstitial", "", "unit_1"},
                new String[]{"rewarded", mintegral, "rewarded", "", "p_unit_2"},
                new String[]{"none", mintegral, "rewarded", "", ""});

        check("interstitial", () -> {
            MTGInterstitialVideoHandler.onScreen.click();
            MTGInterstitialVideoHandler.onScreen.close();
        }, "loaded", "shown", "clicked", "dismissed");
        check("rewarded", () -> MTGRewardVideoHandler.onScreen.close(), "loaded", "shown", "reward 1", "dismissed");
        check("none", () -> { }, "failed 100002");
    }

    @Test
    public void topOn() throws Exception {
        String topOn = EncryptedStrings.encryptedString33;
        start(new String[]{"interstitial", topOn, "interstitial", "", "top_inter"},
                new String[]{"rewarded", topOn, "rewarded", "", "top_reward"},
                new String[]{"banner", topOn, "banner", "", "top_banner"},
                new String[]{"native", topOn, "native", "", "top_native"},
                new String[]{"splash", topOn, "splash", "", "top_splash"},
                new String[]{"none", topOn, "interstitial", "", ""});

        check("interstitial", () -> {
            ATInterstitial.onScreen.click();
            ATInterstitial.onScreen.close();
        }, "loaded", "shown", "clicked", "dismissed");
        check("rewarded", () -> ATRewardVideoAd.onScreen.close(), "loaded", "shown", "reward 1", "dismissed");
        check("banner", () -> {
            ATBannerView banner = (ATBannerView) container.getChildAt(0);
            banner.click();
            banner.close();
        }, "loaded", "shown", "clicked", "dismissed");
        check("native", () -> container.getChildAt(0).findViewById(R.id.ad_call_to_action_view).performClick(),
                "loaded", "started", "shown", "clicked");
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
        start(new String[]{"interstitial", hy, "interstitial", EncryptedStrings.encryptedString179, "hy_inter"},
                new String[]{"rewarded", hy, "rewarded", "", "hy_reward"},
                new String[]{"splash", hy, "splash", "", "hy_splash"},
                new String[]{"banner", hy, "banner", "", "hy_banner"},
                new String[]{"none", hy, "rewarded", "", ""});

        Runnable clickAndClose = () -> {
            HyAdXOpenAd.onScreen.click();
            HyAdXOpenAd.onScreen.close();
        };
        check("interstitial", clickAndClose, "loaded", "shown", "clicked", "dismissed");
        check("rewarded", () -> HyAdXOpenAd.onScreen.close(), "loaded", "shown", "reward 1", "dismissed");
        check("splash", clickAndClose, "loaded", "shown", "clicked", "dismissed");
        check("banner", clickAndClose, "loaded", "shown", "clicked", "dismissed");
        check("none", () -> { }, "failed 100002");
    }
}
