package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** The MRAID ad's registration with its ad server (a local server here). */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void theServerAnswersWithTheSessionAndItsCreative() throws Exception {
        final String[] query = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                query[0] = exchange.getRequestURI().getQuery();
                boolean registered = exchange.getRequestURI().getPath().equals("/register");
                byte[] body = "{\"token\":\"ok\",\"profile\":{\"base_url\":\"http://127.0.0.1/\",\"html\":\"<p>ad</p>\",\"impression_url\":\"http://127.0.0.1/i\"}}"
                        .getBytes("UTF-8");
                exchange.sendResponseHeaders(registered ? 200 : 404, registered ? body.length : -1);
                OutputStream out = exchange.getResponseBody();
                out.write(registered ? body : new byte[0]);
                out.close();
            }
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ApiClient.serverUrl = base + "/register";
            SessionInfo session = ApiClient.registerDevice(context, "unit", "gp", "slot", "key", "a", "b", "c");
            assertEquals("ok", session.getToken());
            assertEquals("<p>ad</p>", session.getProfile().getHtmlContent());
            assertEquals("http://127.0.0.1/i", session.getProfile().getImpressionUrl());
            assertTrue(query[0], query[0].startsWith("ad_unit_id=unit&channel=gp&slot_id=slot&slot_key=key&a=a&b=b&c=c&package="));

            ApiClient.serverUrl = base + "/gone";
            assertNull(ApiClient.registerDevice(context, "unit", "gp", "slot", "key", "a", "b", "c"));
        } finally {
            server.stop(0);
        }
    }
}
