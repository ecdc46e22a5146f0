package tech.valmedex;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/** A local HTTP server for the tests (a @Rule, or started by hand): records each path it is asked for and answers 200 unless told otherwise. */
public final class LocalServer extends ExternalResource {
    /**
     * Concurrent collections, because the server thread writes them while the test thread reads
     * them.
     */
    public final List<String> hits = new CopyOnWriteArrayList<>();
    public final Map<String, ArrayDeque<Integer>> statuses = new ConcurrentHashMap<>();
    public final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private HttpServer server;

    /** As a @Rule the server runs for each test. */
    @Override
    protected void before() throws IOException {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public LocalServer start() throws IOException {
        // Port 0 takes any free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The full URI with its query is recorded so tests can match query strings; the status
            // and body lookups use the path alone.
            String path = exchange.getRequestURI().toString();
            try (InputStream in = exchange.getRequestBody()) {
                // Drains the request body before answering.
                ByteArrayOutputStream ignored = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) != -1; ) ignored.write(b, 0, n);
            }
            ArrayDeque<Integer> queued = statuses.get(exchange.getRequestURI().getPath());
            // Once a path's queued statuses run out, or when it has none, it answers 200.
            Integer status = queued == null ? null : queued.poll();
            // Paths without a set body answer "ok".
            byte[] body = bodies.getOrDefault(exchange.getRequestURI().getPath(), "ok".getBytes());
            // Recorded before the response is sent, so a client that got its answer always finds
            // its hit already counted.
            hits.add(path);
            exchange.sendResponseHeaders(status == null ? 200 : status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** Makes the next requests of the path answer these statuses, one each. */
    public void fail(String path, Integer... codes) {
        // Replaces any statuses still queued for the path.
        statuses.put(path, new ArrayDeque<>(java.util.Arrays.asList(codes)));
    }

    /** Points the house-ad event reports at this server. */
    public void useForEvents(Context context) {
        context.getSharedPreferences("nath_ads_config", Context.MODE_PRIVATE).edit().putString("event_url", url("/event")).commit();
    }

    public long count(String path) {
        // Matches the whole recorded URI, so a path with a query must be counted together with it.
        return hits.stream().filter(h -> h.equals(path)).count();
    }

    /** Waits (running the main looper) until the path was asked for n times. */
    public void await(String path, int n) throws InterruptedException {
        until(() -> count(path) >= n);
    }

    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms sleep plus 25 ms of looper time, about 5 s in all. The sleep
        // lets background threads run, and the idle runs main-looper posts.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    public void stop() {
        // 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }
}
