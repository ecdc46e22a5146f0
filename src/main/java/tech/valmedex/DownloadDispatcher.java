package tech.valmedex;

import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * One download thread of a RequestQueue: takes requests in priority order, fetches each over HTTP
 * into its destination file and delivers the result on the main looper.
 */
final class DownloadDispatcher extends Thread {
    private static final int BUFFER_SIZE = 4096;

    private final PriorityBlockingQueue<DownloadRequest> queue;
    private final RequestQueue.ExecutorDelivery delivery;
    /**
     * Set by another thread. To stop the thread, set this and then interrupt it.
     */
    volatile boolean quit = false;

    DownloadDispatcher(PriorityBlockingQueue<DownloadRequest> queue, RequestQueue.ExecutorDelivery delivery) {
        this.queue = queue;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        // Background priority, so downloads do not compete with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            DownloadRequest request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                // An interrupt without quit is ignored and the thread keeps waiting.
                if (quit) {
                    return;
                }
                continue;
            }
            // Canceled before it started: removed with no callback at all.
            if (request.canceled) {
                request.removeFromQueue();
                continue;
            }
            execute(request);
        }
    }

    private void execute(DownloadRequest request) {
        // the getter hands out a fresh default while no policy is set, so it is read once
        RetryPolicy policy = request.getRetryPolicy();
        while (true) {
            try {
                // Success is posted only when the download was not canceled. A canceled download
                // ends with neither a success nor an error callback.
                if (download(request, policy.getCurrentTimeout())) {
                    delivery.executor.execute(new ExecutorDelivery$2(delivery, request));
                }
                break;
            } catch (IOException e) {
                try {
                    // Throws MaxRetryException once attempts run out. The error is then posted
                    // with code 1000 and the IOException text.
                    policy.retry();
                } catch (MaxRetryException max) {
                    delivery.executor.execute(new ExecutorDelivery$3(delivery, request, 1000, e.toString()));
                    break;
                }
            }
        }
        // Reached on every outcome, so a request never stays queued.
        request.responded = true;
        request.removeFromQueue();
    }

    /** Returns false when the request was canceled while it downloaded. */
    private boolean download(DownloadRequest request, int timeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.sourceUri.toString()).openConnection();
        // The same timeout applies to connecting and to each read.
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            conn.addRequestProperty(header.getKey(), header.getValue());
        }
        try {
            int code = conn.getResponseCode();
            // Any code other than 200 throws, so it goes through the retry path like a network
            // error.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            // -1 when the server sends no length.
            long total = conn.getContentLength();
            File file = new File(request.uri.getPath());
            File dir = file.getParentFile();
            // If the directory cannot be made, FileOutputStream throws, which is again an
            // IOException and retried.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long downloaded = 0;
            // Starts at -1, so with an unknown length (percent always -1) no progress is posted.
            // Otherwise one post per whole-percent change.
            int lastPercent = -1;
            // FileOutputStream truncates the file, so each retry starts from zero.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked after each read; the chunk just read is not written.
                    if (request.canceled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    downloaded += n;
                    // long arithmetic keeps downloaded * 100 from overflowing on large files. For
                    // example, 4096 of 8192 bytes gives 50.
                    int percent = total > 0 ? (int) (downloaded * 100 / total) : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        delivery.executor.execute(new ExecutorDelivery$4(delivery, request, downloaded, total, percent));
                    }
                }
            } catch (IOException e) {
                // The partial file is removed before a retry or the error.
                file.delete();
                throw e;
            }
            if (request.canceled) {
                file.delete();
                return false;
            }
            return true;
        } finally {
            // Disconnects on every path, including the exceptions above.
            conn.disconnect();
        }
    }
}
