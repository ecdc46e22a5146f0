package tech.valmedex;

/**
 * The app-wide part of the ad-unit file.
 */
public class GlobalConfig {
    private final String appId;

    /**
     * The id is kept as given, without any check.
     */
    GlobalConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
