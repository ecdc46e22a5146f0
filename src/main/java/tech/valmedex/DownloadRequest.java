/*
 * Describes one HTTP or HTTPS download: source URI, destination, headers, retry policy and
 * listener. Requests compare by priority, highest first, and then by the sequence number that
 * RequestQueue.add assigns. A PriorityBlockingQueue therefore serves them by priority and
 * first-in-first-out within one priority. removeFromQueue takes the request out of its queue's
 * active set.
 */
package tech.valmedex;

import android.net.Uri;

import java.util.HashMap;

public final class DownloadRequest implements Comparable{
    public static final class DownloadPriority {


        public static final int NORMAL = 2;
        public static final int LOW = 1;
        public static final int HIGH = 3;
        public static final int IMMEDIATE = 4;
        /**
         * All priority values.
         */
        private static final int[] values = {LOW, NORMAL, HIGH, IMMEDIATE};

        protected DownloadPriority() {
        }
    }

    public Object tag;
    public RetryPolicy retryPolicy;
    HashMap<String, String> headers;
    public Uri uri;
    public String filePath;
    Uri sourceUri;
    int downloadMode;
    boolean canceled = false;
    boolean shouldCache = true;
    public DownloadListener listener;


    RequestQueue queue;

    int sequence;

    public int priority = DownloadPriority.NORMAL;

    @Override
    public final int compareTo(Object other) {

        DownloadRequest right = (DownloadRequest) other;
        int left = this.priority;
        int right2 = right.priority;
        // Example: priority 3 against 2 gives 2 - 3 = -1, so the HIGH request sorts first. Equal
        // priorities with sequences 5 and 7 give -2, so the earlier request goes first.
        return left == right2 ? this.sequence - right.sequence : right2 - left;
    }

    public final RetryPolicy getRetryPolicy() {
        // A request without its own policy gets a new DownloadRetryPolicy on every call, so retry
        // counts from one call are not seen by the next.
        return this.retryPolicy == null ? new DownloadRetryPolicy() : this.retryPolicy;
    }

    /**
     * Needs queue to be set, which RequestQueue.add does. On a request that was never added, this
     * throws NullPointerException.
     */
    final void removeFromQueue() {
        if (this.queue.activeRequests != null) {
            synchronized (this.queue.activeRequests) {
                this.queue.activeRequests.remove(this);
            }
        }

    }

    boolean responded = false;


    public DownloadRequest(Uri sourceUri) {
        if (sourceUri == null) {
            throw new NullPointerException();
        }
        String scheme = sourceUri.getScheme();
        // The scheme comparison is case-sensitive, so only lowercase "http" and "https" pass. A
        // URI with no scheme is rejected.
        if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
            throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + sourceUri);
        }

        headers = new HashMap<>();
        downloadMode = 1;

        this.sourceUri = sourceUri;
    }
}
