package tech.valmedex;

public final class DownloadRequestQueue {
    /**
     * Creating the queue starts its dispatcher threads at once, one per processor.
     */
    public DownloadRequestQueue(){
        requestQueue = new RequestQueue();
        requestQueue.start();
    }

    // Backed by a queue with a fixed pool of dispatchers.
    public DownloadRequestQueue(char marker){
        requestQueue = new RequestQueue((byte) 0);
        requestQueue.start();
    }
    public RequestQueue requestQueue;
}
