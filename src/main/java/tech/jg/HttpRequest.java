package tech.jg;

/**
 * A GET request to a URL, with the statistics it gathers.
 */
public class HttpRequest {
    public final String url;
    public final RequestStats statistic;

    public HttpRequest(String host, String url) {
        this.url = url;
        // The stats are made with the request, so their startTime is when the request was created.
        this.statistic = new RequestStats(host, url);
    }
}
