package tech.valmedex;

import android.content.Context;

/**
 * Follows the APK download of one bid and logs each step.
 */
public class DownloadCallback implements DownloadListenerWrapper {
    public final AdRequest2 adRequest;

    /**
     * The context is accepted but not kept.
     */
    public DownloadCallback(Context context, AdRequest2 adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public void onEnqueued() {
        // These callbacks only log; they have no effect on the download.
        DebugLog.debug("DownloadCallback", "enqueued " + adRequest.landingUrl);
    }

    @Override
    public void onRunning() {
        DebugLog.debug("DownloadCallback", "running " + adRequest.landingUrl);
    }

    @Override
    public void onComplete(String path) {
        DebugLog.debug("DownloadCallback", "complete " + path);
    }

    @Override
    public void onError(String error) {
        DebugLog.debug("DownloadCallback", "error " + error);
    }
}
