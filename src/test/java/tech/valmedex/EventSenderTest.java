package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import we.studio.embed.EmbedSDK;
import we.studio.embed.EmbedTestSupport;

@RunWith(RobolectricTestRunner.class)
public class EventSenderTest {

    @Test
    public void eventsPastTheirLifetimeInTheExpiryConfigAreDropped() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/expiry", exchange -> {
            byte[] body = "{\"old_event\": 0, \"new_event\": 30}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            EmbedTestSupport.install();
            EmbedSDK.getInstance().enableEventExpired(true)
                    .setEventExpiredConfigUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/expiry");
            boolean dropped = false;
            for (int i = 0; i < 50 && !dropped; i++) {
                FirebaseAnalytics.events.clear();
                AnalyticsManager.trackEvent2("old_event", null);
                dropped = FirebaseAnalytics.events.isEmpty();
                Thread.sleep(100);
            }
            assertTrue(dropped);
            AnalyticsManager.trackEvent2("new_event", null);
            assertEquals("new_event", FirebaseAnalytics.events.get(0).get("@event"));
        } finally {
            server.stop(0);
        }
    }
}
