package tech.jg;

/**
 * A multiplexed session to one address of a host. Its transport (not part of this library) sets
 * pingUnreceived when it sends a ping and clears it when the answer comes; PingTimeoutTask checks it.
 */
public class SpdySession extends Connection {
    public final String realHost;
    public final SessionStat sessionStat;
    public volatile boolean pingUnreceived;
    /**
     * Once set, closed stays true; the session has no reopen.
     */
    volatile boolean closed;

    public SpdySession(String host, StrategyList.IpEntry strategy) {
        super(host, strategy);
        this.realHost = host;
        this.sessionStat = new SessionStat(host, strategy);
    }

    /** Closes the session once; with notify, listeners hear DISCONNECTED. */
    public void close(boolean notify) {
        // A later close returns here, so a repeated call notifies nothing.
        if (this.closed) {
            return;
        }
        this.closed = true;
        // Without notify the session closes silently and its status code stays as it was.
        if (notify) {
            notifyStatus(DISCONNECTED, null);
        }
    }
}
