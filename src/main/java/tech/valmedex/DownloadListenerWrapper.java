package tech.valmedex;

/** What happens to the download of one house-ad APK. */
public interface DownloadListenerWrapper {
    void onEnqueued();

    void onRunning();

    /**
     * Receives the saved file's path; onError receives a text describing the failure.
     */
    void onComplete(String path);

    void onError(String error);
}
