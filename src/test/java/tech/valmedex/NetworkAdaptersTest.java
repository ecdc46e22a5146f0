package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.dalleria.merge.number.AppStartTest;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * AdMob, Facebook, MoPub and AppLovin through AdManager: each unit of the network's placement in the
 * bundled config, as a placement of its own, loads, shows and hears the user's taps; the same unit with an
 * empty id fails to load.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {
    /**
     * Each network's bundled placement must exist under entries with these keys, or setUp throws
     * JSONException.
     */
    private static final String[] NETWORKS = {"admob", "facebook", "mopub", "applovin"};

    /**
     * Shared by every load; take reads and clears it between steps.
     */
    private final List<String> events = new ArrayList<>();
    private final AdListener2<Ad> recorder = new AdListener2<Ad>() {
        @Override public void onAdOpened(Ad ad) { events.add("loaded"); }
        @Override public void onAdLoadFailed(Ad ad, int code) { events.add("failed:" + code); }
        @Override public void onAdLoaded(Ad ad) { events.add("shown"); }
        @Override public void onAdFailed(Ad ad, int code) { events.add("show failed:" + code); }
        @Override public void onAdCompleted(Ad ad) { events.add("clicked"); }
        @Override public void onAdImpression(Ad ad) { events.add("dismissed"); }
        @Override public void onUserEarnedReward(Ad ad, RewardItem item) { events.add("reward"); }
    };
    private JSONObject entries;
    private Activity activity;
    private FrameLayout container;

    /** The app restarts with the bundled config, each unit of the four networks' placements split into a placement "network/kind". */
    @Before
    public void setUp() throws Exception {
        JSONObject config = AdManagers.bundledConfig();
        entries = config.getJSONObject("entries");
        String items = AdConfig2.ITEMS_FIELD.getName();
        for (String network : NETWORKS) {
            // One ad right after another, each only when asked for: the bundled wait between two shown ads
            // and the preloads are off (AdMob's rewarded video is one per app, and a preloaded one would
            // answer the empty unit's load).
            JSONObject bundled = entries.getJSONObject(network).put(AdConfig2.LAST_UPDATED_FIELD.getName(), 0)
                    .put(AdConfig2.LABEL_FIELD.getName(), "");
            // Only the first waterfall level is split into placements.
            JSONArray units = bundled.getJSONArray(items).getJSONArray(0);
            for (int i = 0; i < units.length(); i++) {
                JSONObject unit = units.getJSONObject(i);
                // Re-parsing the text gives each placement its own copy, so the put below leaves
                // bundled unchanged.
                JSONObject placement = new JSONObject(bundled.toString());
                // The key is "network/kind", taken from the unit's second text. If two units had
                // the same kind, only the later one would be kept.
                entries.put(network + "/" + unit.getString(SyncSettings.SECOND_TEXT_FIELD.getName()),
                        placement.put(items, new JSONArray().put(new JSONArray().put(unit))));
                // This is the unit's copy with an empty fourth text. "network/empty" is rewritten
                // for each unit, so the last unit's copy wins.
                JSONObject empty = new JSONObject(unit.toString()).put(SyncSettings.FOURTH_TEXT_FIELD.getName(), "");
                // The caller hears of a failed load once the placement's wait is over.
                entries.put(network + "/empty", new JSONObject(placement.toString()).put(AdConfig2.EXPIRY_FIELD.getName(), 0)
                        .put(items, new JSONArray().put(new JSONArray().put(empty))));
            }
        }
        // Starts from the edited config as if it had been cached.
        AdManagers.startFromCache(config);
        activity = AppStartTest.launch().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void admob() {
        run("admob", () -> {
            com.google.android.gms.ads.InterstitialAd.onScreen.click();
            com.google.android.gms.ads.InterstitialAd.onScreen.close();
        }, () -> UnifiedNativeAd.onScreen.click(), () -> {
            MobileAds.Video.onScreen.click();
            MobileAds.Video.onScreen.reward();
            MobileAds.Video.onScreen.close();
        });
    }

    @Test
    public void facebook() {
        run("facebook", () -> {
            com.facebook.ads.InterstitialAd.onScreen.click();
            com.facebook.ads.InterstitialAd.onScreen.close();
        }, () -> com.facebook.ads.NativeAd.onScreen.click(), () -> {
            com.facebook.ads.RewardedVideoAd.onScreen.click();
            com.facebook.ads.RewardedVideoAd.onScreen.complete();
            com.facebook.ads.RewardedVideoAd.onScreen.close();
        });
    }

    @Test
    public void moPub() {
        run("mopub", () -> {
            MoPubAdapter.onScreen.click();
            MoPubAdapter.onScreen.close();
        }, () -> com.mopub.nativeads.NativeAd.onScreen.click(), () -> {
            MoPubRewardedVideos.click();
            MoPubRewardedVideos.reward();
            MoPubRewardedVideos.close();
        });
    }

    @Test
    public void appLovin() {
        run("applovin", () -> {
            AppLovinInterstitialAdDialog.onScreen.click();
            AppLovinInterstitialAdDialog.onScreen.close();
        }, null, () -> {
            AppLovinIncentivizedInterstitial.onScreen.click();
            AppLovinIncentivizedInterstitial.onScreen.reward();
            AppLovinIncentivizedInterstitial.onScreen.close();
        });
    }

    /** Loads the network's unit with an empty id, then each kind its bundled placement holds, and makes the user's taps. */
    private void run(String network, Runnable interstitial, Runnable nativeAd, Runnable rewarded) {
        // The placement's own code once its wait is over.
        load(network + "/empty");
        assertEquals("[failed:100002]", take());
        // The kinds come from the bundled entry, which still holds the unsplit first level.
        JSONArray units = entries.optJSONObject(network).optJSONArray(AdConfig2.ITEMS_FIELD.getName()).optJSONArray(0);
        for (int i = 0; i < units.length(); i++) {
            String kind = units.optJSONObject(i).optString(SyncSettings.SECOND_TEXT_FIELD.getName());
            load(network + "/" + kind);
            if ("banner".equals(kind)) {
                // The newest banner is the container's last child.
                tap(container.getChildAt(container.getChildCount() - 1));
                assertEquals(kind, "[loaded, shown, clicked]", take());
            } else if ("native".equals(kind)) {
                nativeAd.run();
                assertEquals(kind, "[loaded, shown, clicked]", take());
            } else if ("interstitial".equals(kind)) {
                interstitial.run();
                assertEquals(kind, "[loaded, shown, clicked, dismissed]", take());
            } else {
                rewarded.run();
                assertEquals(kind, "[loaded, shown, clicked, reward, dismissed]", take());
            }
        }
    }

    /** Loads the placement through AdManager, which shows the ad once loaded (the request's default). */
    private void load(String placement) {
        AdRequest3 request = new AdRequest3.Builder(activity, placement).setPrimaryContainer(container).build();
        AdManager.getInstance(activity).loadAd(activity, request, recorder);
        // Ten seconds of looper time only; nothing here waits in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private String take() {
        String all = events.toString();
        events.clear();
        return all;
    }

    /** The user's tap on a banner view. */
    private static void tap(Object view) {
        try {
            // Called by reflection so that one helper serves every network's banner. A view
            // without a public no-argument click() fails the test.
            view.getClass().getMethod("click").invoke(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
