/*
 * Statistics payload that captures network status text, app info and SDK info at construction;
 * callers set target, source, code, message and url.
 */
package tech.jg;

public class StatsPayload extends BaseStat {
    public String target;
    public String source;
    public int code;
    public String deviceInfo;
    public String message;
    public String appInfo;
    public String sdkInfo;
    public String url;

    public StatsPayload() {
        this.deviceInfo = RuntimeInfo.getNetworkStatus().toString();
        this.appInfo = RuntimeInfo.getAppInfo();
        this.sdkInfo = SdkConfig.getSdkInfo();
    }
}
