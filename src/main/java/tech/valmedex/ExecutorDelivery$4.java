/*
 * Runnable that holds a request's progress: downloaded and total counts and a percentage. Its run
 * method is empty, so executing it calls no listener.
 */
package tech.valmedex;

final class ExecutorDelivery$4 implements Runnable {
    final /* synthetic */ RequestQueue.ExecutorDelivery delivery;
    final /* synthetic */ DownloadRequest request;
    final /* synthetic */ long downloaded;
    final /* synthetic */ long total;
    final /* synthetic */ int percent;

    ExecutorDelivery$4(RequestQueue.ExecutorDelivery delivery, DownloadRequest request,long downloaded,long total,int percent) {
        this.delivery = delivery;
        this.request = request;
        this.downloaded = downloaded;
        this.total = total;
        this.percent = percent;
    }

    public final void run() {
    }
}
