package tech.jg;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the library's tasks (connects, requests, network checks) one after another on a background
 * thread.
 */
public final class TaskExecutor {
    /**
     * There is one thread, so a slow request, up to its timeouts, delays every task behind it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "tech.jg-task");
        // A daemon thread does not keep the process alive.
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }
}
