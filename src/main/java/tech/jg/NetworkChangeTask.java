package tech.jg;

/**
 * Submitted by the NetworkStatusReceiver on each connectivity broadcast: reads the network again.
 */
class NetworkChangeTask implements Runnable {
    final NetworkStatusReceiver receiver;

    NetworkChangeTask(NetworkStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        RuntimeInfo.refreshNetworkStatus();
    }
}
