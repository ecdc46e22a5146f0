package tech.valmedex;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.reward.RewardItem;
import com.ironsource.mediationsdk.IronSource;
import com.sadads.mraid.MRAIDView;
import com.sadads.mraid.activity.MraidActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tapjoy.TJPlacement;
import com.unity3d.ads.UnityAds;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Job 7 for IronSource, Chartboost, Tapjoy, Unity Ads and MRAID: each provider's adapters load,
 * show and report clicks, closes and rewards, and a load fails.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdapters2Test {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdRequest3 request = new AdRequest3.Builder(activity, "unit").build();

    /** What an adapter told its listener, by the meaning DESIGN.md gives each event. */
    static class Events extends AdListener2<Ad> {
        final List<String> seen = new ArrayList<>();

        @Override public void onAdClosed(Ad ad) { seen.add("load"); }
        @Override public void onAdOpened(Ad ad) { seen.add("loaded"); }
        @Override public void onAdLoadFailed(Ad ad, int code) { seen.add("failed " + code); }
        @Override public void onAdStarted(Ad ad) { seen.add("started"); }
        @Override public void onAdFailed(Ad ad, int code) { seen.add("showFailed " + code); }
        @Override public void onAdLoaded(Ad ad) { seen.add("shown"); }
        @Override public void onAdImpression(Ad ad) { seen.add("dismissed"); }
        @Override public void onAdCompleted(Ad ad) { seen.add("clicked"); }
        @Override public void onAdClicked(Ad ad) { seen.add("left"); }
        @Override public void onUserEarnedReward(Ad ad, RewardItem item) { seen.add("reward " + item.getType()); }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AdConfig3 policy(Object... namesAndValues) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            json.put(((FieldDescriptor) namesAndValues[i]).getName(), namesAndValues[i + 1]);
        }
        return ConfigCodec.fromJson(json, AdConfig3.class);
    }

    private static Map<String, Object> params(AdConfig3 policy, String thirdText, String fourthText) {
        SyncSettings unit = new SyncSettings();
        unit.setThirdText(thirdText);
        unit.setFourthText(fourthText);
        Map<String, Object> params = new HashMap<>();
        AdUtils.putSettings(params, policy);
        AdUtils.putSources(params, new AdConfig2());
        AdUtils.putUnit(params, unit);
        AdUtils.putPlacement(params, "placement");
        return params;
    }

    private Events load(Ad ad, Map<String, Object> params) {
        Events events = new Events();
        ad.load(activity, request, params, events);
        idle();
        return events;
    }

    private Events show(Ad ad, AdRequest3 request) {
        Events events = new Events();
        ad.show2(request, events);
        idle();
        return events;
    }

    @Test
    public void ironSourceStandardAndDemandOnly() throws Exception {
        AdConfig3 policy = policy(AdConfig3.FIELD_160, "appKey", AdConfig3.FIELD_161,
                new JSONArray(asList("interstitial", "rewardedVideo")), AdConfig3.FIELD_162, true);
        RewardHandler provider = new RewardHandler();
        assertTrue(provider.isAvailable());
        assertEquals(asList("failed 100001"), load(provider.createBanner("", ""), params(policy(), "", "")).seen);
        ActivityHooks.init(activity, policy);
        idle();

        Ad interstitial = provider.createBanner("", "");
        assertEquals(asList("failed 100006", "loaded"), load(interstitial, params(policy, "", "")).seen);
        assertTrue(interstitial.isReady2());
        Events shown = show(interstitial, request);
        IronSource.click();
        IronSource.close();
        assertEquals(asList("shown", "started", "clicked", "dismissed"), shown.seen);

        Ad rewarded = provider.createNative("", "");
        assertEquals(asList("loaded"), load(rewarded, params(policy, "", "")).seen);
        shown = show(rewarded, request);
        IronSource.close();
        assertEquals(asList("shown", "started", "reward coin", "dismissed"), shown.seen);

        // ActivityHooks starts one mode per process; the demand-only mode starts as it would.
        IronSource.initISDemandOnly(activity, "appKey", IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
        String demandOnly = EncryptedStrings.encryptedString176;
        Ad demandOnlyInterstitial = provider.createBanner(demandOnly, "instance1");
        assertEquals(asList("failed 100006", "loaded"), load(demandOnlyInterstitial, params(policy, demandOnly, "instance1")).seen);
        shown = show(demandOnlyInterstitial, request);
        IronSource.click();
        IronSource.close();
        assertEquals(asList("shown", "started", "clicked", "dismissed"), shown.seen);

        Ad demandOnlyRewarded = provider.createNative(demandOnly, "instance2");
        assertEquals(asList("failed 100006", "loaded"), load(demandOnlyRewarded, params(policy, demandOnly, "instance2")).seen);
        shown = show(demandOnlyRewarded, request);
        IronSource.close();
        assertEquals(asList("shown", "started", "reward coin", "dismissed"), shown.seen);
        assertEquals(asList("failed 100001"), load(provider.createNative(demandOnly, "instance3"), params(policy, demandOnly, "other")).seen);
    }

    @Test
    public void chartboostInterstitialAndRewardedVideo() throws Exception {
        AdConfig3 policy = policy(AdConfig3.FIELD_250, "appId", AdConfig3.FIELD_252, "signature");
        CacheHandler provider = new CacheHandler();
        assertTrue(provider.isAvailable());
        assertEquals(asList("failed 100001"), load(provider.createBanner("", "start"), params(policy(), "", "start")).seen);
        ActivityObserver.initialize(activity, policy);

        Ad interstitial = provider.createBanner("", "level");
        assertEquals(asList("failed 100006"), load(interstitial, params(policy, "", "level")).seen);
        assertTrue(interstitial.isReady2());
        Events shown = show(interstitial, request);
        Chartboost.click();
        Chartboost.close();
        assertEquals(asList("shown", "clicked", "dismissed"), shown.seen);
        assertFalse(interstitial.isReady2());

        Ad rewarded = provider.createNative("", "bonus");
        load(rewarded, params(policy, "", "bonus"));
        assertTrue(rewarded.isReady2());
        shown = show(rewarded, request);
        Chartboost.close();
        assertEquals(asList("shown", "reward coin", "dismissed"), shown.seen);
    }

    @Test
    public void tapjoyPlacements() throws Exception {
        AdConfig3 policy = policy(AdConfig3.FIELD_260, "sdkKey");
        TimeoutHandler provider = new TimeoutHandler();
        assertTrue(provider.isAvailable());
        assertEquals(asList("failed 0"), load(provider.createBanner("", ""), params(policy, "", "")).seen);

        Ad interstitial = provider.createBanner("", "");
        assertEquals(asList("loaded"), load(interstitial, params(policy, "", "interstitial")).seen);
        Events shown = show(interstitial, request);
        TJPlacement.onScreen().click();
        TJPlacement.onScreen().close();
        assertEquals(asList("shown", "clicked", "reward coin", "dismissed"), shown.seen);

        Ad rewarded = provider.createNative("", "");
        load(rewarded, params(policy, "", "video"));
        assertTrue(rewarded.isReady2());
        shown = show(rewarded, request);
        TJPlacement.onScreen().close();
        assertEquals(asList("shown", "reward coin", "dismissed"), shown.seen);
    }

    @Test
    public void unityAdsRewardedVideo() {
        UnityAdapterFactory provider = new UnityAdapterFactory();
        assertTrue(provider.isAvailable());
        assertEquals(asList("failed 100001"), load(provider.createNative("", "video"), params(null, "", "video")).seen);

        Ad rewarded = provider.createNative("", "rewardedVideo");
        assertEquals(asList("loaded"), load(rewarded, params(null, "game", "rewardedVideo")).seen);
        Events shown = show(rewarded, request);
        UnityAds.click();
        UnityAds.close();
        assertEquals(asList("shown", "clicked", "reward coin", "dismissed"), shown.seen);
        assertFalse(rewarded.isReady2());
    }

    @Test
    public void mraidAdsLoadFromTheAdServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        final List<String> queries = new ArrayList<>();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                queries.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
                String token = exchange.getRequestURI().getPath().equals("/register") ? EncryptedStrings.statusOk : "refused";
                byte[] body = ("{\"token\":\"" + token + "\",\"profile\":{\"base_url\":\"" + base
                        + "/\",\"html\":\"<a href='https://example.com/'>ad</a>\",\"impression_url\":\"" + base + "/impression\"}}")
                        .getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        try {
            AdConfig3 policy = policy(AdConfig3.FIELD_220, "slot", AdConfig3.FIELD_222, "slotKey");
            MraidAdapterFactory provider = new MraidAdapterFactory();
            ApiClient.serverUrl = base + "/refuse";
            assertEquals(asList("failed 3"), await(provider.createInterstitial(""), params(policy, "", "")).seen);

            ApiClient.serverUrl = base + "/register";
            Ad banner = provider.createInterstitial("");
            assertEquals(asList("loaded"), await(banner, params(policy, "", "")).seen);
            assertTrue(queries.get(1).contains("slot_id=slot&slot_key=slotKey"));
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            Events shown = show(banner, new AdRequest3.Builder(activity, "unit").setPrimaryContainer(container).build());
            MRAIDView view = (MRAIDView) container.getChildAt(0);
            view.open("https://example.com/");
            assertEquals(asList("shown", "clicked"), shown.seen);

            Ad fullScreen = provider.createBanner("", "");
            assertEquals(asList("loaded"), await(fullScreen, params(policy, "", "")).seen);
            shown = show(fullScreen, request);
            Intent started = shadowOf(activity).getNextStartedActivity();
            ActivityController<MraidActivity> screen = Robolectric.buildActivity(MraidActivity.class, started).setup();
            ViewGroup content = screen.get().findViewById(android.R.id.content);
            ((MRAIDView) content.getChildAt(0)).open("mraid://close");
            assertTrue(screen.get().isFinishing());
            screen.pause().stop().destroy();
            assertEquals(asList("shown", "dismissed"), shown.seen);
        } finally {
            server.stop(0);
        }
    }

    /** Loads and waits for the ad server's answer to reach the main thread. */
    private Events await(Ad ad, Map<String, Object> params) throws InterruptedException {
        Events events = new Events();
        ad.load(activity, request, params, events);
        for (int i = 0; i < 200 && events.seen.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        return events;
    }
}
