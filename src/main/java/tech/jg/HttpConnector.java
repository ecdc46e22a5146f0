package tech.jg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Makes an HTTP GET request and fills its statistics.
 */
final class HttpConnector {
    /**
     * The connect and each read may each wait up to 15 s before failing.
     */
    static final int TIMEOUT_MS = 15000;

    private HttpConnector() {
    }

    /** A failed connection gives a negative ErrorCodes value as httpCode; the handler may be null. */
    static Response connect(HttpRequest request, ConnectResultHandler handler) {
        Response response = new Response();
        RequestStats stats = request.statistic;
        stats.netType = RuntimeInfo.getNetworkStatus().getType();
        stats.requestStart = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            URL url = new URL(request.url);
            stats.ip = url.getHost();
            // A URL with no port gives -1, so the scheme's default (80 for http, 443 for https) is
            // recorded instead.
            stats.port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
            stats.protocol = url.getProtocol();
            stats.secure = "https".equals(url.getProtocol());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            response.httpCode = connection.getResponseCode();
            stats.responseStart = System.currentTimeMillis();
            stats.contentType = connection.getContentType();
            // From code 400 up the body comes from the error stream; getInputStream would throw
            // for these codes.
            InputStream in = response.httpCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // An answered request always gets a body, empty when there is no stream, never null.
            response.body = in == null ? new byte[0] : readAll(in);
            stats.responseBodySize = response.body.length;
            stats.receivedSize = response.body.length;
        } catch (SocketTimeoutException e) {
            fail(response, stats, ErrorCodes.TIMEOUT, e);
        } catch (IOException e) {
            fail(response, stats, ErrorCodes.NETWORK_ERROR, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Success and failure both reach here. On failure statusCode is the negative error code
        // and body stays null.
        stats.statusCode = response.httpCode;
        stats.responseEnd = System.currentTimeMillis();
        stats.totalTime = stats.responseEnd - stats.requestStart;
        stats.duration = stats.totalTime;
        stats.done = true;
        // The handler runs on this thread, after the stats are complete.
        if (handler != null) {
            handler.onFinish(response);
        }
        return response;
    }

    private static void fail(Response response, RequestStats stats, int code, IOException e) {
        response.httpCode = code;
        stats.message = ErrorCodes.getMessage(code);
        stats.errorDetail = e.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when a read fails.
            in.close();
        }
    }

    static class Response {
        int httpCode;
        byte[] body;
    }
}
