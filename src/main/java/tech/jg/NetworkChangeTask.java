package tech.jg;

/**
 * Submitted by the NetworkStatusReceiver on each connectivity broadcast: reads the network again.
 */
class NetworkChangeTask implements Runnable {
    NetworkChangeTask(NetworkStatusReceiver receiver) {
    }

    @Override
    public void run() {
        // This runs on the task thread, keeping the connectivity lookup off the broadcast's
        // thread.
        RuntimeInfo.refreshNetworkStatus();
    }
}
