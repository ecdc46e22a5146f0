/*
 * Timeout check for a SpdySession. If the session is still waiting for a ping reply, the task logs
 * the timeout, notifies status 2048, records the close reason, reports a failed connect to the
 * StrategyRegistry for the session's host and strategy, and then closes the session.
 */
package tech.jg;

class PingTimeoutTask implements Runnable {
    final SpdySession session;

    PingTimeoutTask(SpdySession session) {
        this.session = session;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Once the ping has been answered the flag is false, and the task does nothing.
        if (this.session.pingUnreceived) {
            SdkLog.error("awcn.TnetSpdySession", "send msg time out!", this.session.seq, "pingUnRcv:", this.session.pingUnreceived);
            try {
                this.session.notifyStatus(2048, (SessionEvent) null);
                if (this.session.sessionStat != null) {
                    this.session.sessionStat.closeReason = "ping time out";
                }
                ConnectEvent connectEvent = new ConnectEvent();
                connectEvent.isSuccess = false;
                StrategyRegistry.getInstance().onConnectEvent(this.session.realHost, this.session.strategy, connectEvent);
                // The close comes last, after the failed connect has been reported; an exception
                // in any earlier step is caught here and skips the steps after it.
                this.session.close(true);
            } catch (Exception e) {
            }
        }
    }
}
