/*
 * Per-connection statistics record. The constructor seeds defaults and copies host, status code,
 * creation time, connection type, timestamp and sequence from a Connection, taking source and type
 * from its strategy when one is present. Callers fill the remaining timing and byte fields, and
 * toModule turns the result into a connect-success-rate ModuleRecord.
 */
package tech.jg;

import org.json.JSONObject;

public class RequestInfo extends BaseStat {
    public int source;
    public int port;
    public JSONObject extra;
    public long totalTime;
    public long responseTime;
    public String lastMsg;
    public boolean fromCache;
    public long sampleRate;
    public String host;
    public String arg;

    public static int sSeq;

    public long hostTime;
    public long endTime;
    public int result;
    public long successRate;

    public long recvBytes;
    public String ip;
    public boolean direct;
    public long firstByteTime;


    /**
     * connection must not be null. Without a strategy, source stays 0 and type stays 1.
     */
    public RequestInfo(Connection connection) {
        this.source = 0;
        this.retry = 0;
        this.type = 1;
        this.extra = null;
        this.totalTime = 0;
        this.callCount = 1;
        this.sampleRate = 1;
        this.direct = false;
        this.host = connection.getHost();
        this.statusCode = connection.getStatusCode();
        if (connection.strategy != null) {
            this.source = connection.strategy.getSource();
            this.type = connection.strategy.getType();
        }
        this.createTime = connection.getCreateTime();
        this.connType = connection.getConnType().toString();
        this.timestamp = connection.timestamp;
        // sSeq is static, so it holds the seq of the last constructed record, shared across all
        // instances.
        sSeq = connection.seq;
    }

    public ModuleRecord toModule() {
        ModuleRecord moduleRecord = new ModuleRecord();
        moduleRecord.module = "networkPrefer";
        moduleRecord.modulePoint = "connect_succ_rate";
        // Any non-zero result counts as success: result 1 gives isSuccess true and copies arg,
        // while result 0 leaves arg null and puts successRate's text into errorCode.
        moduleRecord.isSuccess = this.result != 0;
        if (moduleRecord.isSuccess) {
            moduleRecord.arg = this.arg;
        } else {
            moduleRecord.errorCode = String.valueOf(this.successRate);
        }
        return moduleRecord;
    }

    public long callCount;


    public int retry;
    public String protocol;
    public String connType;
    public int statusCode;
    public int type;
    public long createTime;
    public long connectTime;
    public long sendTime;
    public long reqTime;
    public long dnsTime;
    public long tcpTime;
    public long timestamp;

}
