package tech.jg;

/**
 * The statistics of one HTTP request: where it went, its sizes and its times (ms). HttpConnector
 * fills them as the request runs.
 */
public class RequestStats {
    public String host;
    public String ip;
    public String url;
    public String netType;
    public String refer;
    public String connType;
    public String protocol;
    public String contentType;
    public String message;
    public String bizId;
    public String traceId;
    public String sessionId;
    public String errorDetail;
    /**
     * port holds the scheme's default when the URL names none.
     */
    public int port;
    public int retryTimes;
    /**
     * statusCode is the HTTP code, or a negative ErrorCodes value when no answer came.
     */
    public int statusCode;
    public int ipType;
    public int deviceLevel;
    public boolean secure;
    public boolean proxy;
    public boolean reuse;
    public boolean done;
    public boolean syncRequest;
    public boolean mainThreadRequest;
    public boolean spdySent;
    public boolean multiPath;
    public boolean multiPathOpened;
    public boolean background;
    /**
     * duration and totalTime are both responseEnd minus requestStart; a start at 1000 and an end
     * at 1250 give 250.
     */
    public long duration;
    public long requestHeaderSize;
    public long requestBodySize;
    public long responseHeaderSize;
    public long responseBodySize;
    public long sentSize;
    public long receivedSize;
    public long connectWaitTime;
    public long sendBeforeTime;
    public long processTime;
    public long sendTime;
    public long firstDataTime;
    public long receiveTime;
    public long serverTime;
    public long cacheTime;
    public long lastProcessTime;
    public long callbackTime;
    public long oneWayTime;
    public long totalTime;
    public long requestStart;
    public long requestEnd;
    public long responseStart;
    public long responseEnd;
    public long queueTime;
    public long retryCostTime;
    /** When the request was made, the start of its queue time. */
    public long startTime = System.currentTimeMillis();

    public RequestStats(String host, String url) {
        this.host = host;
        this.url = url;
    }
}
