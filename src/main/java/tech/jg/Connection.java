package tech.jg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A connection to one address of a host (the base of HttpSession and SpdySession): its identity,
 * and the events and status changes it tells its listeners.
 */
public abstract class Connection {
    /** The status a closed session reports. */
    public static final int DISCONNECTED = 1024;

    /**
     * The counter is shared by all connections, so each seq is unique in the process; the first
     * connection gets 1.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    public final int seq = SEQ.incrementAndGet();
    public final StrategyList.IpEntry strategy;
    /** When the connection was last active: its last status change or finished request. */
    public volatile long timestamp;
    private final String host;
    private final ConnTypeFactory.ConnType connType;
    private final long createTime;
    private volatile int statusCode;
    /**
     * The list is copy-on-write, so listeners can be added while another thread dispatches. A
     * listener added during a dispatch misses that event.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    Connection(String host, StrategyList.IpEntry strategy) {
        this.host = host;
        this.strategy = strategy;
        this.connType = ConnTypeFactory.create(strategy.protocol);
        this.createTime = System.currentTimeMillis();
        // timestamp starts equal to createTime.
        this.timestamp = this.createTime;
    }

    public String getHost() {
        return this.host;
    }

    /** The last status notified. */
    public int getStatusCode() {
        return this.statusCode;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public ConnTypeFactory.ConnType getConnType() {
        return this.connType;
    }

    public void addListener(EventListener listener) {
        this.listeners.add(listener);
    }

    void dispatchEvent(int type, SessionEvent event) {
        for (EventListener listener : this.listeners) {
            // Listeners run on the caller's thread, in the order they were added.
            listener.onEvent(this, type, event);
        }
    }

    void notifyStatus(int status, SessionEvent event) {
        // Status and timestamp are set before dispatch, so a listener calling getStatusCode sees
        // the new status.
        this.statusCode = status;
        this.timestamp = System.currentTimeMillis();
        dispatchEvent(status, event);
    }

    public interface EventListener {
        void onEvent(Connection connection, int type, SessionEvent event);
    }
}
