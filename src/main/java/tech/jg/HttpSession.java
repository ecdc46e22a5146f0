package tech.jg;

/**
 * An HTTP session to one address of a host. connect checks the address, request runs a request;
 * both run on the TaskExecutor.
 */
public class HttpSession extends Connection {
    public HttpSession(String host, StrategyList.IpEntry strategy) {
        super(host, strategy);
    }

    /** Listeners hear event 4 when the address answers, status 256 when it does not. */
    public void connect() {
        StrategyList.IpEntry entry = this.strategy;
        String ip = entry.getType() == 2 ? "[" + entry.ip + "]" : entry.ip;
        String url = entry.protocol.name + "://" + ip + ":" + entry.protocol.port + entry.path;
        TaskExecutor.submit(new HttpConnectTask(this, new HttpRequest(getHost(), url)));
    }

    public void request(HttpRequest request, RequestCallback callback) {
        // Requests share the single task thread with connects, so they run one at a time in submit
        // order.
        TaskExecutor.submit(new RequestTimeTask(this, request, callback, request.statistic));
    }
}
