/*
 * Snapshot of a RequestStats made by copying each field one assignment at a time. Later
 * reassignments of the source's fields do not change the snapshot, but reference-typed values are
 * shared rather than deep-copied. The superclass is built with two null arguments, and a null
 * source leaves every field as that constructor set it.
 */
package tech.jg;

public class RequestStatsSnapshot extends RequestStats {
    /**
     * Only the fields listed below are copied. Any other field keeps its superclass-constructor
     * value, so a new RequestStats field has to be added here to appear in snapshots.
     */
    public RequestStatsSnapshot(RequestStats source) {
        // The superclass constructor runs first, and the copied values then overwrite whatever it
        // set.
        super(null, null);
        if (source != null) {
            this.host = source.host;
            this.ip = source.ip;
            this.port = source.port;
            this.secure = source.secure;
            this.url = source.url;
            this.netType = source.netType;
            this.proxy = source.proxy;
            this.duration = source.duration;
            this.connType = source.connType;
            this.refer = source.refer;
            this.retryTimes = source.retryTimes;
            this.reuse = source.reuse;
            this.ipType = source.ipType;
            this.protocol = source.protocol;
            this.statusCode = source.statusCode;
            this.contentType = source.contentType;
            this.message = source.message;
            this.bizId = source.bizId;
            this.traceId = source.traceId;
            this.sessionId = source.sessionId;
            this.requestHeaderSize = source.requestHeaderSize;
            this.requestBodySize = source.requestBodySize;
            this.responseHeaderSize = source.responseHeaderSize;
            this.responseBodySize = source.responseBodySize;
            this.sentSize = source.sentSize;
            this.receivedSize = source.receivedSize;
            // Timing fields keep the source's units and values unchanged; for example, a source
            // queueTime of 40 stays 40.
            this.connectWaitTime = source.connectWaitTime;
            this.sendBeforeTime = source.sendBeforeTime;
            this.processTime = source.processTime;
            this.sendTime = source.sendTime;
            this.firstDataTime = source.firstDataTime;
            this.receiveTime = source.receiveTime;
            this.serverTime = source.serverTime;
            this.cacheTime = source.cacheTime;
            this.lastProcessTime = source.lastProcessTime;
            this.callbackTime = source.callbackTime;
            this.oneWayTime = source.oneWayTime;
            this.totalTime = source.totalTime;
            this.requestStart = source.requestStart;
            this.requestEnd = source.requestEnd;
            this.responseStart = source.responseStart;
            this.queueTime = source.queueTime;
            this.responseEnd = source.responseEnd;
            this.retryCostTime = source.retryCostTime;
            // Flags such as done and syncRequest copy as they are, so a finished source gives a
            // finished snapshot.
            this.done = source.done;
            this.syncRequest = source.syncRequest;
            this.mainThreadRequest = source.mainThreadRequest;
            this.spdySent = source.spdySent;
            this.multiPath = source.multiPath;
            this.multiPathOpened = source.multiPathOpened;
            this.deviceLevel = source.deviceLevel;
            this.background = source.background;
            this.errorDetail = source.errorDetail;
        }
    }
}
