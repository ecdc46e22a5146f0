/*
 * Priority download queue. add stamps each DownloadRequest with a rising sequence number and its
 * owning queue, records it in activeRequests and puts it on a PriorityBlockingQueue shared by the
 * DownloadDispatcher threads. start creates and starts one dispatcher for each array slot, either
 * one per processor or eight, so requests wait until it is called. Every dispatcher gets the same
 * ExecutorDelivery, whose executor posts runnables to a Handler on the main looper.
 */
package tech.valmedex;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    final class ExecutorDelivery {
        final Executor executor;

        public ExecutorDelivery(final Handler handler) {

            this.executor = new Executor() {
                @Override
                public final void execute(Runnable command) {
                    // Each command runs later on the main thread, not on the calling dispatcher.
                    handler.post(command);
                }
            };
        }
    }


    /**
     * Guarded by synchronizing on the set itself, both here in add and in
     * DownloadRequest.removeFromQueue.
     */
    Set<DownloadRequest> activeRequests = new HashSet<>();
    private PriorityBlockingQueue<DownloadRequest> queue = new PriorityBlockingQueue<>();
    private AtomicInteger sequenceGenerator = new AtomicInteger();


    private DownloadDispatcher[] dispatchers;
    private ExecutorDelivery delivery;


    public RequestQueue() {

        Handler handler = new Handler(Looper.getMainLooper());

        // One slot per processor, for example 4 on a four-core device. The threads are created
        // only in start.
        dispatchers = new DownloadDispatcher[Runtime.getRuntime().availableProcessors()];

        delivery = new ExecutorDelivery(handler);
    }

    // Uses a fixed pool of eight dispatchers.
    public RequestQueue(byte marker) {

        Handler handler = new Handler(Looper.getMainLooper());

        dispatchers = new DownloadDispatcher[8];

        delivery = new ExecutorDelivery(handler);
    }

    /**
     * Starts the dispatchers in this request queue.
     */
    public final void start() {

        //make sure we stop all dispatchers.
        for(int i= 0;i<dispatchers.length;i++){
            // Earlier dispatchers are flagged with quit and interrupted before their slots are
            // overwritten, so calling start again replaces the running threads.
            if(dispatchers[i]!=null){
                dispatchers[i].quit = true;
                dispatchers[i].interrupt();
            }
        }

        //start dispatchers.
        for (int i = 0; i < dispatchers.length; i++) {
            DownloadDispatcher downloadDispatcher = new DownloadDispatcher(this.queue, delivery);
            dispatchers[i] = downloadDispatcher;
            downloadDispatcher.start();
        }
    }


    public final int add(DownloadRequest request) {
        // incrementAndGet starts at 1, and each request gets a distinct number.
        int sequence = sequenceGenerator.incrementAndGet();

        request.queue = this;

        synchronized (activeRequests) {
            activeRequests.add(request);
        }


        // The sequence and queue must be set before queue.add. compareTo reads the sequence at
        // insertion, and a dispatcher may take the request immediately and call removeFromQueue.
        request.sequence = sequence;

        queue.add(request);
        return sequence;
    }
}
