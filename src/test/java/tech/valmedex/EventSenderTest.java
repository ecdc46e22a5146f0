package tech.valmedex;

import static org.junit.Assert.assertEquals;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import we.studio.embed.EmbedSDK;
import we.studio.embed.EmbedTestSupport;

@RunWith(RobolectricTestRunner.class)
public class EventSenderTest {
    @Rule
    public final LocalServer server = new LocalServer();

    @Test
    public void eventsPastTheirLifetimeInTheExpiryConfigAreDropped() throws Exception {
        // old_event has lifetime 0 and new_event has 30, so only old_event is past its lifetime.
        server.bodies.put("/expiry", "{\"old_event\": 0, \"new_event\": 30}".getBytes(StandardCharsets.UTF_8));
        EmbedTestSupport.install();
        EmbedSDK.getInstance().enableEventExpired(true).setEventExpiredConfigUrl(server.url("/expiry"));
        // The expiry config arrives asynchronously, so this retries until old_event is dropped.
        // Each pass clears the events first, so only that pass's event counts.
        LocalServer.until(() -> {
            FirebaseAnalytics.events.clear();
            AnalyticsManager.trackEvent2("old_event", null);
            return FirebaseAnalytics.events.isEmpty();
        });
        AnalyticsManager.trackEvent2("new_event", null);
        assertEquals("new_event", FirebaseAnalytics.events.get(0).get("@event"));
    }
}
