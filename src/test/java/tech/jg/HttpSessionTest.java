package tech.jg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.valmedex.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class HttpSessionTest {
    @Rule
    public final LocalServer server = new LocalServer();

    private static HttpSession session(int port, BlockingQueue<Object[]> events) {
        // The host name is in the reserved .test domain, and the IpEntry supplies the address,
        // port and path used.
        HttpSession session = new HttpSession("example.test",
                new StrategyList.IpEntry("127.0.0.1", new StrategyList.Protocol("http", port), "/ping", 0));
        session.addListener((connection, type, event) -> events.add(new Object[] {type, event}));
        return session;
    }

    @Test
    public void connectDispatchesConnectedOrReportsTheFailure() throws Exception {
        BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
        session(server.port(), events).connect();
        Object[] connected = events.poll(10, TimeUnit.SECONDS);
        // Type 4 with event type 1 is what a successful connect dispatches.
        assertEquals(4, connected[0]);
        assertEquals(1, ((SessionEvent) connected[1]).eventType);

        int closedPort;
        // Binds and closes an ephemeral port, so nothing listens there and a connection to it is
        // refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        HttpSession down = session(closedPort, events);
        down.connect();
        Object[] failed = events.poll(10, TimeUnit.SECONDS);
        // A refused connect dispatches 256 with NETWORK_ERROR, and the session keeps 256 as its
        // status code.
        assertEquals(256, failed[0]);
        assertEquals(ErrorCodes.NETWORK_ERROR, ((SessionEvent) failed[1]).errorCode);
        assertEquals(256, down.getStatusCode());
    }

    @Test
    public void requestRecordsItsQueueTimeAndConnects() throws Exception {
        int port = server.port();
        HttpRequest request = new HttpRequest("example.test", "http://127.0.0.1:" + port + "/data");
        // Moves the start 50 ms earlier, so the queue time measured from it is at least 50 ms.
        request.statistic.startTime -= 50;
        BlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
        session(port, new LinkedBlockingQueue<>()).request(request,
                (code, body, statistic) -> results.add(new Object[] {code, new String(body, StandardCharsets.UTF_8), statistic}));
        Object[] result = results.poll(10, TimeUnit.SECONDS);
        assertEquals(200, result[0]);
        assertEquals("ok", result[1]);
        assertSame(request.statistic, result[2]);
        assertTrue(request.statistic.queueTime >= 50);
        assertEquals(200, request.statistic.statusCode);
        // The body "ok" is 2 bytes in UTF-8.
        assertEquals(2, request.statistic.receivedSize);
    }
}
