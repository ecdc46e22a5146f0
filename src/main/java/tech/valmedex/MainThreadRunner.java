package tech.valmedex;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs work on the main thread: posted, or called and waited for.
 */
public class MainThreadRunner {
    /**
     * Bound to the main looper at class load, so posting works from any thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postToMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * Runs inline when already on the main thread (waiting there would never end); otherwise blocks
     * until the main thread has run it. An exception gives the fallback.
     */
    public static <T> T callOnMainAndWait(final Callable<T> callable, final T fallback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return call(callable, fallback);
        }
        // Starts as the fallback, so the fallback is returned unless the posted call sets a
        // result.
        final AtomicReference<T> result = new AtomicReference<>(fallback);
        final CountDownLatch done = new CountDownLatch(1);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                result.set(call(callable, fallback));
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; the posted work may still run later on
            // the main thread.
            Thread.currentThread().interrupt();
            return fallback;
        }
        return result.get();
    }

    private static <T> T call(Callable<T> callable, T fallback) {
        try {
            return callable.call();
        } catch (Exception e) {
            return fallback;
        }
    }
}
