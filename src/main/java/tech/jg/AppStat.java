/*
 * Statistic record that stamps app id, device id and network type at creation; callers set name,
 * kind and code.
 */
package tech.jg;

public class AppStat extends BaseStat {

    public String appId = RuntimeInfo.getAppId();

    public String deviceId = RuntimeInfo.getDeviceId();
    public String platform = RuntimeInfo.getNetworkStatus().getType();

    public String name;

    public int kind;

    public int code;
}
