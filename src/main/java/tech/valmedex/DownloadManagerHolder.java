/*
 * Process-wide holder for shared download state: a request queue, the application context, a
 * default retry policy, an enabled flag and a priority map. All of these are public fields that
 * callers assign. getInstance creates the holder on its first call without locking.
 */
package tech.valmedex;

import android.content.Context;

import java.util.HashMap;

public final class DownloadManagerHolder {
    public DownloadRequestQueue downloadManager;
    public Context appContext;
    public RetryPolicy retryPolicy = new DownloadRetryPolicy();

    public boolean enabled = false;

    public static DownloadManagerHolder getInstance() {
        if (instance == null)
            instance = new DownloadManagerHolder();
        return instance;
    }

    private static DownloadManagerHolder instance;

    private DownloadManagerHolder() {
    }

    public HashMap<String, Integer> priorities;
}
