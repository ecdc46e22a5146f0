/*
 * Request statistics record. The constructor sets defaults and stamps app key, SDK version and
 * device id; fill copies per-request fields from a NetworkRequest's RequestInfo; mark appends
 * elapsed-time checkpoints; and put collects extra JSON values.
 */
package tech.jg;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestStat extends BaseStat {
    public String connType;

    public int errCode;
    public String path;
    public int source;
    public int statusCode;
    public int type;
    public double connTimeout;
    public double readTimeout;
    public float sampleRatio;
    public int retry;

    public String channel;

    public long sentBytes;

    public String host;
    public long dnsTime;

    public String ip;

    public int attempts;
    public volatile boolean finished;
    public volatile long start;
    public volatile long startMs;
    public StringBuilder timings;
    public String appKey;
    public String sdkVer;
    public JSONObject extras;
    public String deviceId;
    /**
     * Connectivity at creation time: 1 when RuntimeInfo reports a connection, otherwise 0.
     */
    public int netState = (RuntimeInfo.isConnected() ? 1 : 0);


    public RequestStat() {
        this.source = 0;
        this.type = 1;
        this.connTimeout = 90000.0d;
        this.readTimeout = 90000.0d;
        this.sampleRatio = -1.0f;
        this.retry = 0;
        this.sentBytes = 0;
        this.dnsTime = 0;
        this.finished = false;
        this.start = 0;
        this.startMs = 0;
        this.appKey = RuntimeInfo.getAppKey();
        this.sdkVer = RuntimeInfo.getSdkVersion();
        this.deviceId = RuntimeInfo.getDeviceId();
        this.errCode = -1;
    }

    public void fill(NetworkRequest request) {
        // request.statistic must not be null, because its fields are read directly.
        RequestInfo statisticData = request.statistic;
        this.host = statisticData.host;
        this.statusCode = statisticData.statusCode;
        this.source = statisticData.source;
        this.type = statisticData.type;
        this.connType = statisticData.connType;
        this.ip = statisticData.ip;
        this.retry = statisticData.retry;
        this.dnsTime = statisticData.dnsTime;
        this.channel = request.getChannel();
        // When the request gives no channel and source is 1, the channel is reported as
        // "LocalDNS"; for any other source it stays null.
        if (this.channel == null && this.source == 1) {
            this.channel = "LocalDNS";
        }
    }

    /**
     * Each call adds "i=elapsed" to a comma-separated list, where elapsed is the milliseconds
     * since startMs. With startMs 1000 and the clock at 1250, mark(3) yields "3=250", and a later
     * mark(4) appends ",4=...". startMs has to be set first for these values to be intervals.
     */
    public void mark(int i) {
        if (this.timings == null) {
            this.timings = new StringBuilder();
        }
        if (this.timings.length() > 0) {
            this.timings.append(",");
        }
        this.timings.append(i).append("=").append(System.currentTimeMillis() - this.startMs);
    }

    public void put(String key, Object value) {
        try {
            if (this.extras == null) {
                this.extras = new JSONObject();
            }
            // A JSONException from put, for example for a null key or a non-finite number, drops
            // only that entry.
            this.extras.put(key, value);
        } catch (JSONException ignored) {

        }
    }
}
