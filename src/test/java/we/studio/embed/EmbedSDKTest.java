package we.studio.embed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.taurusx.ads.core.api.model.Network;
import com.taurusx.ads.core.api.tracker.TaurusXAdsTracker;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tech.valmedex.AnalyticsManager;

@RunWith(RobolectricTestRunner.class)
// ReportTimer reads System.currentTimeMillis: instrumented, it follows the looper's clock.
@Config(instrumentedPackages = "tech.valmedex.ReportTimer")
public class EmbedSDKTest {
    /**
     * The list is static and shared across tests, so each test clears it before counting.
     */
    private final List<Map<String, String>> sent = FirebaseAnalytics.events;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = EmbedTestSupport.install();
    }

    @Test
    public void firstOpenIsReportedOnceAndTheSecondStartDoesNotCrash() throws Exception {
        assertEquals(1, sent.size());
        // First open is one of the SDK's own events, so its name is hidden as "".
        assertEquals("", sent.get(0).get("@event"));
        // restart keeps the stored prefs, so first open is not sent a second time.
        EmbedTestSupport.restart();
        assertEquals(0, sent.size());
    }

    @Test
    public void reportsReachTheSenderUnlessDebugMode() {
        sent.clear();
        EmbedSDK.reportCustomEvent(app, "level_up", Collections.singletonMap("level", "3"));
        EmbedSDK.reportPurchaseSuccess(app, "gems", "4.99", "USD");
        assertEquals("level_up", sent.get(0).get("@event"));
        assertEquals("3", sent.get(0).get("level"));
        // Every hidden key is the same text: the purchase keeps its last value.
        assertEquals("USD", sent.get(1).get(""));
        // A failure text longer than 100 characters is cut to 100.
        EmbedSDK.reportPurchaseFailed(app, "gems", "4.99", "USD", new String(new char[150]).replace('\0', 'x'));
        // 150 characters in, 100 out.
        assertEquals(100, sent.get(2).get("").length());

        // In debug mode neither the public report calls nor trackEvent2 reach the sender, so the
        // count stays at 3.
        EmbedSDK.getInstance().enableDebugMode(true);
        EmbedSDK.reportPurchaseSuccess(app, "gems", "4.99", "USD");
        AnalyticsManager.trackEvent2("game_widget_pin_start", null);
        assertEquals(3, sent.size());
    }

    @Test
    public void blackListedEventsAreDroppedAndPropertiesAttached() {
        sent.clear();
        EmbedSDK.setEventProperty(app, "channel", "store");
        EmbedSDK.getInstance().enableBlackList(true);
        EmbedSDK.setBlacklist(Collections.singletonList("spam"));
        AnalyticsManager.trackEvent2("spam", null);
        // The integer 3 arrives as the text "3", and the stored channel property is attached to
        // it.
        AnalyticsManager.trackEvent2("level_up", Collections.<String, Object>singletonMap("level", 3));
        assertEquals(1, sent.size());
        assertEquals("level_up", sent.get(0).get("@event"));
        assertEquals("3", sent.get(0).get("level"));
        assertEquals("store", sent.get(0).get("channel"));

        EmbedSDK.removeEventProperty(app, "channel");
        AnalyticsManager.trackEvent2("level_up", null);
        // Once removed, the property is no longer attached to later events.
        assertEquals(null, sent.get(1).get("channel"));
    }

    @Test
    public void aShownThenClickedAdIsReportedWithItsValues() {
        sent.clear();
        TrackerInfo info = new TrackerInfo(1.5f, Network.TOUTIAO.getNetworkId(), "net-unit", 2, "unit-1", "", null);
        TaurusXAdsTracker.getInstance().trackAdShown(info);
        assertEquals(1, sent.size());
        assertEquals("1.5", sent.get(0).get(""));

        // The click lands 5 s after the show on the looper's clock, which the instrumented
        // ReportTimer reads. That delay is the "5" checked below.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TaurusXAdsTracker.getInstance().trackAdClicked(info);
        // The click within the show window: its delay, with the shown ad's stored values.
        List<Map<String, String>> embed = EmbedTestSupport.embedEvents();
        Map<String, String> window = embed.get(1);
        assertEquals("5", window.get(""));
        assertTrue(window.containsValue("unit-1"));
        // The click itself.
        assertEquals("Interstitial", embed.get(2).get(""));
    }

    @Test
    public void aToutiaoCallShowIsReportedWhenTheNextActivityResumes() {
        sent.clear();
        // A Toutiao call-show is held back until an activity resumes. Ad type 4 reports as
        // RewardedVideo, as type 2 reported as Interstitial above.
        TaurusXAdsTracker.getInstance().trackAdCallShow(
                new TrackerInfo(1f, Network.TOUTIAO.getNetworkId(), "", 4, "", "", null));
        assertEquals(0, sent.size());
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertEquals(1, EmbedTestSupport.embedEvents().size());
        assertEquals("RewardedVideo", EmbedTestSupport.embedEvents().get(0).get(""));
    }
}
