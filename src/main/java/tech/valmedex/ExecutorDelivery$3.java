/*
 * Runnable that carries a failed request with a code and a message. run passes only the message to
 * the listener's onFailure, so the code never reaches the listener. Nothing happens when no
 * listener is set.
 */
package tech.valmedex;

final class ExecutorDelivery$3 implements Runnable {
    final /* synthetic */ RequestQueue.ExecutorDelivery delivery;
    final /* synthetic */ DownloadRequest request;
    final /* synthetic */ String message;
    final /* synthetic */ int code;
    ExecutorDelivery$3(RequestQueue.ExecutorDelivery delivery, DownloadRequest request,int code,String message) {
        this.delivery = delivery;
        this.request = request;
        this.code = code;
        this.message = message;
    }

    public final void run() {
        if (this.request.listener != null) {
            this.request.listener.onFailure(this.request,this.message);
        }
    }
}
