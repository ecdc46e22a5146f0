/*
 * Runnable that records how long a request waited in the queue and then starts its HTTP connect
 * with a ConnectResultHandler that wraps this task.
 */
package tech.jg;

class RequestTimeTask implements Runnable {
    final HttpSession session;
    final HttpRequest request;
    final RequestCallback callback;
    final RequestStats statistic;

    RequestTimeTask(HttpSession session, HttpRequest request, RequestCallback callback, RequestStats statistic) {
        this.session = session;
        this.request = request;
        this.callback = callback;
        this.statistic = statistic;
    }

    @Override // java.lang.Runnable
    public void run() {
        // queueTime is the current time minus the request's startTime; a request started at 1000
        // and run at 1040 gets 40.
        this.request.statistic.queueTime = System.currentTimeMillis() - this.request.statistic.startTime;
        HttpConnector.connect(this.request, new ConnectResultHandler(this));
    }
}
