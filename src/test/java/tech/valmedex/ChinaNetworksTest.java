package tech.valmedex;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ByteDance, GDT, Baidu and Kuaishou through AdManager: each kind loads, shows, is clicked, dismissed, rewarded; a unit without an id fails. */
@RunWith(RobolectricTestRunner.class)
public class ChinaNetworksTest {
    /**
     * Network n gets unit ids 10 * n + 1 upward, so ids never repeat across networks.
     */
    private static final String[] NETWORKS = {EncryptedStrings.encryptedString25, EncryptedStrings.encryptedString27,
            EncryptedStrings.encryptedString26, EncryptedStrings.encryptedString30};
    /**
     * Kind k of network n gets unit id 10 * n + k + 1. For example, the third network's native
     * unit (n 2, k 3) gets "24".
     */
    private static final String[] KINDS = {"banner", "interstitial", "splash", "native", "rewarded"};

    private final List<String> events = new ArrayList<>();
    private final AdListener2<Ad> recorder = new AdListener2<Ad>() {
        @Override public void onAdLoadFailed(Ad ad, int code) { events.add("failed"); }
        @Override public void onAdLoaded(Ad ad) { events.add("shown"); }
        @Override public void onAdCompleted(Ad ad) { events.add("clicked"); }
        @Override public void onAdImpression(Ad ad) { events.add("dismissed"); }
        @Override public void onUserEarnedReward(Ad ad, RewardItem item) { events.add("reward"); }
    };
    private FragmentActivity activity;
    private FrameLayout container;

    /** AdManager starts anew for each test, from a config with a placement per network and kind, and one whose unit has no id. */
    @Before
    public void setUp() throws Exception {
        JSONObject config = AdManagers.bundledConfig();
        JSONObject policy = config.getJSONObject("policy");
        for (FieldDescriptor appId : new FieldDescriptor[]{AdConfig3.FIELD_270, AdConfig3.FIELD_280, AdConfig3.FIELD_290, AdConfig3.FIELD_320}) {
            policy.put(appId.getName(), "app");
        }
        JSONObject entries = config.getJSONObject("entries");
        // Every added placement is a copy of the bundled "rewarded" placement with its one unit
        // rewritten.
        String template = entries.getJSONObject("rewarded").toString();
        for (int n = 0; n < NETWORKS.length; n++) {
            for (int k = 0; k < KINDS.length; k++) {
                entries.put(NETWORKS[n] + KINDS[k], placement(template, NETWORKS[n], KINDS[k], String.valueOf(10 * n + k + 1)));
            }
            // An extra placement per network whose unit has an empty id, used by assertFails.
            entries.put(NETWORKS[n] + "empty", placement(template, NETWORKS[n], "rewarded", ""));
        }
        // The restart comes after every placement is in the config, because the app reads the
        // config when it starts.
        AdManagers.startFromCache(config);
        // Kuaishou's splash is a support Fragment: the ads show in a FragmentActivity.
        activity = Robolectric.setupActivity(FragmentActivity.class);
        // The container gets a generated id, as a view that hosts a Fragment must have one.
        container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
    }

    private static JSONObject placement(String template, String network, String kind, String unitId)
            throws Exception {
        JSONObject placement = new JSONObject(template);
        // The template's only unit is the first entry of the first group in the items array.
        JSONObject unit = placement.getJSONArray(AdConfig2.ITEMS_FIELD.getName()).getJSONArray(0).getJSONObject(0);
        unit.put(SyncSettings.FIRST_TEXT_FIELD.getName(), network);
        unit.put(SyncSettings.SECOND_TEXT_FIELD.getName(), kind);
        unit.put(SyncSettings.FOURTH_TEXT_FIELD.getName(), unitId);
        // The caller hears of a failed load once the placement's wait is over.
        return placement.put(AdConfig2.EXPIRY_FIELD.getName(), unitId.isEmpty() ? 300 : 5000);
    }

    private AdRequest3 request(String placement) {
        // Banner, splash and native views go into this container. The tests click its first child.
        return new AdRequest3.Builder(activity, placement).setPrimaryContainer(container).build();
    }

    /** Loads the network's placement of that kind; AdManager shows it once loaded. */
    private void show(String network, String kind) {
        events.clear();
        AdManager.getInstance(activity).loadAd(activity, request(network + kind), recorder);
        idle();
    }

    /**
     * The empty-id placement fails only after its 300 ms wait. Sleeping 400 ms of real time and
     * idling 1 s of looper time covers the wait whichever clock it runs on.
     */
    private void assertFails(String network) {
        show(network, "empty");
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            // Rethrown so an interrupted wait fails the test instead of asserting early.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEvents("failed");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares in order and then clears, so each step checks only its own events.
     */
    private void assertEvents(String... expected) {
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    @Test
    public void byteDance() {
        String bd = EncryptedStrings.encryptedString25;
        show(bd, "banner");
        // The banner is the container's first child, and a click on it is reported.
        container.getChildAt(0).performClick();
        assertEvents("shown", "clicked");
        show(bd, "interstitial");
        // The click comes before the close, and the events keep that order.
        TTFullScreenVideoAd.onScreen.click();
        TTFullScreenVideoAd.onScreen.close();
        assertEvents("shown", "clicked", "dismissed");
        show(bd, "splash");
        TTSplashAd.onScreen.close();
        assertEvents("shown", "dismissed");
        show(bd, "rewarded");
        TTRewardVideoAd.onScreen.close();
        assertEvents("shown", "reward", "dismissed");
        assertFails(bd);
    }

    @Test
    public void gdt() {
        String gdt = EncryptedStrings.encryptedString27;
        show(gdt, "banner");
        container.getChildAt(0).performClick();
        assertEvents("shown", "clicked");
        show(gdt, "interstitial");
        UnifiedInterstitialAD.onScreen.click();
        UnifiedInterstitialAD.onScreen.close();
        assertEvents("shown", "clicked", "dismissed");
        show(gdt, "splash");
        SplashAD.onScreen.close();
        assertEvents("shown", "dismissed");
        show(gdt, "native");
        // The native ad's call-to-action view sits in the container and shows the "go" string.
        TextView cta = container.findViewById(com.sadads.R.id.ad_call_to_action_view);
        assertEquals(activity.getString(com.sadads.R.string.ad_cta_go), cta.getText().toString());
        cta.performClick();
        assertEvents("shown", "clicked");
        show(gdt, "rewarded");
        RewardVideoAD.onScreen.close();
        assertEvents("shown", "reward", "dismissed");
        assertFails(gdt);
    }

    @Test
    public void baidu() {
        String baidu = EncryptedStrings.encryptedString26;
        show(baidu, "banner");
        container.getChildAt(0).performClick();
        assertEvents("shown", "clicked");
        show(baidu, "interstitial");
        InterstitialAd.onScreen.click();
        InterstitialAd.onScreen.close();
        assertEvents("shown", "clicked", "dismissed");
        show(baidu, "rewarded");
        RewardVideoAd.onScreen.close();
        assertEvents("shown", "reward", "dismissed");
        assertFails(baidu);
    }

    @Test
    public void kuaishou() {
        String ks = EncryptedStrings.encryptedString30;
        show(ks, "interstitial");
        KsFullScreenVideoAd.onScreen.click();
        KsFullScreenVideoAd.onScreen.close();
        assertEvents("shown", "clicked", "dismissed");
        show(ks, "splash");
        KsSplashScreenAd.onScreen.close();
        assertEvents("shown", "dismissed");
        show(ks, "rewarded");
        // For this rewarded ad the click comes before the reward.
        KsRewardVideoAd.onScreen.click();
        KsRewardVideoAd.onScreen.close();
        assertEvents("shown", "clicked", "reward", "dismissed");
        assertFails(ks);
    }
}
