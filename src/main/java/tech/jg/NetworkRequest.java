package tech.jg;

/**
 * A request on a connection: its connection statistics and the channel that resolved its address
 * (null when none was named).
 */
public class NetworkRequest {
    public final RequestInfo statistic;
    private final String channel;

    public NetworkRequest(Connection connection, String channel) {
        this.statistic = new RequestInfo(connection);
        // channel may be null; getChannel then returns null.
        this.channel = channel;
    }

    public String getChannel() {
        return this.channel;
    }
}
