package tech.valmedex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asynchronous HTTP: a GET, or a POST when a body is given. The callback runs on the request's
 * thread with the response text, or with the HTTP status (or -1 when the server was not reached).
 */
public final class HttpRequest {
    /**
     * Each concurrent request gets its own thread. Idle threads are reused.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface ResponseCallback {
        void onSuccess(String response);

        void onFail(int code);
    }

    public static void send(String url, Map<String, String> headers, ResponseCallback callback) {
        send(url, headers, null, callback);
    }

    /**
     * Any non-null body, even an empty array, makes the request a POST.
     */
    public static void send(final String url, final Map<String, String> headers, final byte[] body, final ResponseCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String response = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // The connect timeout and the read timeout are 15 s each.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            conn.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (body != null) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    // Only a 2xx reply reads the body. Other statuses reach onFail with that
                    // status code.
                    code = conn.getResponseCode();
                    if (code >= 200 && code < 300) {
                        try (InputStream in = conn.getInputStream()) {
                            response = new String(IoUtils.readBytes(in), "UTF-8");
                        }
                    }
                    conn.disconnect();
                } catch (IOException | RuntimeException e) {
                    DebugLog.error("HttpRequest", e);
                    // This also covers a 2xx whose body fails to read, so onFail can get -1 after
                    // the server answered.
                    code = -1;
                }
                if (callback == null) {
                    return;
                }
                // Success is decided by having read a body, so a 2xx with an empty body calls
                // onSuccess with "".
                if (response != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(code);
                }
            }
        });
    }
}
