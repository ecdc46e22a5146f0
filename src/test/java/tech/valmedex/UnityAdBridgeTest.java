package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adcolony.sdk.AdColonyInterstitial;
import com.chartboost.sdk.Chartboost;
import com.dalleria.merge.number.AppStartTest;
import com.ironsource.mediationsdk.IronSource;
import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class UnityAdBridgeTest {
    private ActivityController<? extends Activity> launched;
    private UnityPlayer player;

    /** The launcher runs: the app's start has started the bridge, which binds the launcher's player. */
    @Before
    public void boot() throws Exception {
        // Cleared before launch, so the lookups below see only this test's messages.
        UnityPlayer.messages.clear();
        launched = AppStartTest.launch();
        player = UnityBridge.findUnityPlayer(launched.get());
        // Lets the bridge finish binding to the launcher's player.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A blocking bridge call made from Unity's thread, while the main looper runs. */
    private static <T> T fromUnityThread(Callable<T> call) throws Exception {
        // The call runs on its own thread while the main looper is idled every 5 ms, so a call
        // that waits on main-thread work can finish.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        while (!task.isDone()) {
            idle();
            Thread.sleep(5);
        }
        // get() rethrows any failure of the call wrapped in an ExecutionException.
        return task.get();
    }

    private static JSONObject toUnity(String method) throws Exception {
        return Sent.toUnity(FieldNames.jsonKey1, method);
    }

    @Test
    public void showAdReachesUnityFromLoadToDismissal() throws Exception {
        assertEquals(2, (int) fromUnityThread(() -> UnityAdBridge.getCacheCount("interstitial")));
        assertEquals(2, (int) fromUnityThread(() -> UnityAdBridge.getCacheCountForPriority("interstitial", 0)));
        assertEquals(2, (int) fromUnityThread(() -> UnityAdBridge.getPlacementCacheCount("interstitial")));
        assertTrue(fromUnityThread(() -> UnityAdBridge.getDebugInfo("interstitial")).contains("zone_interstitial"));
        // The throttled count answers at once from what it last read, and reads again behind.
        assertEquals(0, UnityAdBridge.getCountThrottled("interstitial", 60000));
        // Lets the background read finish, so the next call answers 2.
        idle();
        assertEquals(2, UnityAdBridge.getCountThrottled("interstitial", 60000));
        assertEquals("1", UnityAdBridge.getExtra());
        // The returned session id is what every message to Unity for this show carries.
        String session = UnityAdBridge.showAd("interstitial", "{}", null, null, "tag");
        idle();
        AdColonyInterstitial.onScreen().close();
        idle();
        // Each step of a successful show carries the session, the placement and the tag.
        for (String method : new String[]{FieldNames.jsonKey2, FieldNames.jsonKey3, FieldNames.jsonKey5, FieldNames.jsonKey7}) {
            JSONObject message = toUnity(method);
            assertEquals(method, session, message.getString(FieldNames.jsonKey14));
            assertEquals("interstitial", message.getString(FieldNames.jsonKey15));
            assertEquals("tag", message.getString(FieldNames.jsonKey16));
        }
        // jsonKey4 is the failure message, which a successful show never sends.
        assertNull(toUnity(FieldNames.jsonKey4));
        // Each step also goes to analytics, named after the placement and the step.
        assertTrue(Sent.toAnalytics(FieldNames.jsonKey26 + "interstitial_" + EncryptedStrings.encryptedString84));
    }

    @Test
    public void anUnknownPlacementFailsToUnity() throws Exception {
        assertEquals(0, (int) fromUnityThread(() -> UnityAdBridge.getCacheCount("nowhere")));
        // Debug info for an unknown placement is the text "null".
        assertEquals("null", fromUnityThread(() -> UnityAdBridge.getDebugInfo("nowhere")));
        String session = UnityAdBridge.showAd("nowhere", "plain", 1000L, null, "tag");
        idle();
        JSONObject failed = toUnity(FieldNames.jsonKey4);
        assertEquals(session, failed.getString(FieldNames.jsonKey14));
        // 100001 is the code Unity receives for an unknown placement.
        assertEquals(100001, failed.getInt(FieldNames.jsonKey17));
    }

    @Test
    public void bannersAndRecommendShowOverThePlayerAndHide() throws Exception {
        UnityAdBridge.showBanner("banner", "dark");
        // Placed with a second coordinate of 120, this banner goes into the top container with a
        // 120 top margin.
        UnityAdBridge.showBannerAt("banner", "{}", 0, 120, 320, 50);
        UnityAdBridge.showRecommend("recommend", 100, 100);
        idle();
        ViewGroup bottom = player.findViewById(R.id.unity_ad_banner_container_bottom);
        ViewGroup top = player.findViewById(R.id.unity_ad_banner_container_top);
        ViewGroup recommend = player.findViewById(R.id.unity_ad_recommend_container);
        assertEquals(1, bottom.getChildCount());
        assertEquals(1, top.getChildCount());
        assertEquals(1, recommend.getChildCount());
        // The native game layout is filled: its button gets the ad's call to action.
        assertEquals(player.getContext().getString(R.string.ad_cta_go),
                ((TextView) bottom.findViewById(R.id.ad_call_to_action_view)).getText().toString());
        assertEquals(120, ((ViewGroup.MarginLayoutParams) top.getChildAt(0).getLayoutParams()).topMargin);

        // One hideBanner empties both the bottom and the top container.
        UnityAdBridge.hideBanner();
        UnityAdBridge.hideRecommend();
        idle();
        assertEquals(0, bottom.getChildCount());
        assertEquals(0, top.getChildCount());
        assertEquals(0, recommend.getChildCount());
    }

    @Test
    public void theNextResumeShowsTheSplashOverThePlayer() {
        // The splash shows on a later resume, not on the first launch; ten seconds let it load.
        launched.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        ViewGroup splash = player.findViewById(R.id.unity_ad_splash_container);
        assertEquals(1, splash.getChildCount());
    }

    /** The app's start started IronSource and Chartboost with the launcher: the fetch timer fills their placements, which show. */
    @Test
    public void theFetchTimerFillsTheCacheAndIronSourceAndChartboostShow() throws Exception {
        String[] placements = {"ironsource", "chartboost"};
        for (String placement : placements) {
            // Before the fetch timer runs, these placements hold nothing.
            assertEquals(placement, 0, (int) fromUnityThread(() -> UnityAdBridge.getCacheCount(placement)));
        }
        // 30 s of looper time let the fetch timer fill both caches.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        for (String placement : placements) {
            assertTrue(placement, fromUnityThread(() -> UnityAdBridge.getCacheCount(placement)) > 0);
            String session = UnityAdBridge.showAd(placement, "{}", null, null, "tag");
            idle();
            assertEquals(session, toUnity(FieldNames.jsonKey5).getString(FieldNames.jsonKey14));
        }
        IronSource.close();
        Chartboost.close();
    }
}
