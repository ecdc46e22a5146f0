/*
 * Session statistics record whose volatile fields can be read and written from several threads.
 * Creation stamps app key, device id and SDK version, and the constructor copies host, ip, port,
 * protocol name and path from a strategy IP entry.
 */
package tech.jg;

public class SessionStat extends BaseStat {
    public volatile int sessionType;

    public volatile int state;

    public volatile long lastActive;

    public volatile int pingCount = 0;
    public volatile int errorCount = 0;
    public volatile long startTime;

    public volatile String appKey = RuntimeInfo.getAppKey();

    public volatile String deviceId = RuntimeInfo.getDeviceId();

    public volatile String sdkVer = RuntimeInfo.getSdkVersion();

    public volatile String host;

    public volatile String ip;

    public volatile int port;

    public volatile String protocol;

    public volatile String path;

    public volatile String closeReason;

    /**
     * entry and entry.protocol must not be null; the protocol name comes from ConnTypeFactory.
     */
    public SessionStat(String host, StrategyList.IpEntry entry) {
        this.host = host;
        this.ip = entry.ip;
        this.port = entry.protocol.port;
        this.protocol = ConnTypeFactory.create(entry.protocol).name;
        this.path = entry.path;
    }
}
