package tech.valmedex;

/**
 * Lets go of what the ad framework holds for the app's activities at release.
 */
public class AdReleaser {
    private static final AdReleaser instance = new AdReleaser();

    public static AdReleaser getInstance() {
        return instance;
    }

    /**
     * Only the lifecycle listeners are dropped, so later activity events reach no adapter.
     */
    public void release() {
        ActivityLifecycleTracker.getInstance().clear();
    }
}
