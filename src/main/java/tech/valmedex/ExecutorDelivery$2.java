/*
 * Runnable that passes a successful request to its listener's onSuccess and does nothing when no
 * listener is set. It keeps an ExecutorDelivery alongside the request.
 */
package tech.valmedex;

final class ExecutorDelivery$2 implements Runnable {
    final /* synthetic */ RequestQueue.ExecutorDelivery delivery;
    final /* synthetic */ DownloadRequest request;

    ExecutorDelivery$2(RequestQueue.ExecutorDelivery delivery, DownloadRequest request) {
        this.delivery = delivery;
        this.request = request;
    }

    public final void run() {
        if (this.request.listener != null) {
            this.request.listener.onSuccess(this.request);
        }
    }
}
