package com.obtador.ads.core.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tech.valmedex.DownloadCallback;
import tech.valmedex.DownloadListenerWrapper;
import tech.valmedex.DownloadManagerHolder;
import tech.valmedex.DownloadRequest;
import tech.valmedex.DownloadRequestQueue;
import tech.valmedex.DownloadRetryPolicy;

/**
 * The house-ad APK downloads: where each APK goes (getExternalFilesDir("adxdownload")), the
 * listener of each path, the downloads running (path to download id, in d), and the install of a
 * finished APK.
 */
public final class DownloadUtils {
    private static DownloadUtils instance;
    /**
     * The application context, set by l(Context), which must run before c, u and t.
     */
    public Context l;
    /**
     * Concurrent maps, so they can be read and changed from more than one thread without a lock.
     */
    public final Map<String, Long> d = new ConcurrentHashMap<>();
    private final Map<String, DownloadCallback> listeners = new ConcurrentHashMap<>();

    public static synchronized DownloadUtils l() {
        if (instance == null) {
            instance = new DownloadUtils();
        }
        return instance;
    }

    /**
     * Only the first context is kept.
     */
    public void l(Context context) {
        if (l == null) {
            l = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The path of an APK file of this name. */
    public String c(String fileName) {
        return new File(l.getExternalFilesDir("adxdownload"), fileName).getAbsolutePath();
    }

    public void l(String path, DownloadCallback listener) {
        listeners.put(path, listener);
    }

    public DownloadListenerWrapper l(String path) {
        return listeners.get(path);
    }

    /** Starts the download of the bid whose listener is registered for this path, unless it runs already. */
    public void u(String path) {
        DownloadCallback listener = listeners.get(path);
        // Nothing is done without a registered listener, or while the path is already queued, so a
        // path is not queued twice while it runs.
        if (listener == null || d.containsKey(path)) {
            return;
        }
        // The shared download queue is created once, on the first download.
        DownloadManagerHolder holder = DownloadManagerHolder.getInstance();
        if (!holder.enabled) {
            holder.appContext = l;
            holder.downloadManager = new DownloadRequestQueue((char) 0);
            holder.enabled = true;
        }
        File file = new File(path);
        // Clears any earlier or partial file at that path before the download starts.
        file.delete();
        DownloadRequest request = new DownloadRequest(Uri.parse(listener.adRequest.landingUrl));
        request.uri = Uri.fromFile(file);
        request.filePath = path;
        request.retryPolicy = new DownloadRetryPolicy();
        request.listener = new DownloadUtils$1(this);
        // The queue's id is kept for the path until the download ends or d(path) forgets it.
        d.put(path, (long) holder.downloadManager.requestQueue.add(request));
        listener.onEnqueued();
    }

    /** True when the file is an APK the package manager can read. */
    public static boolean l(Context context, File file) {
        return context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0) != null;
    }

    /** Opens the installer for the APK at this path; false when it cannot be opened. */
    public boolean t(String path) {
        try {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(l, l.getPackageName() + ".adxdownload", file)
                    : Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed because this starts from the application context. The read grant
            // lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            l.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Forgets the download of this path and deletes its file. */
    public void d(String path) {
        d.remove(path);
        // Only forgets the path and the file. A download still in the queue is not cancelled here.
        new File(path).delete();
    }
}
