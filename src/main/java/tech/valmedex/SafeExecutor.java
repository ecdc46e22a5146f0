/*
 * Lazily creates and then reuses one thread pool for background tasks. Its threads are named
 * safe_thread and are non-daemon, so running tasks keep the JVM alive.
 */
package tech.valmedex;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class SafeExecutor {
    private final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "safe_thread");
            t.setDaemon(false);
            return t;
        }
    };
    private ExecutorService executor;

    /**
     * Synchronizing the lazy creation means concurrent first callers share a single pool. With a
     * SynchronousQueue, each task goes straight to an idle thread or to a newly created one.
     */
    synchronized ExecutorService getExecutor() {
        if (executor == null) {
            // Unbounded pool; idle threads are released after one second
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                    1L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    threadFactory);
        }
        return executor;
    }
}
