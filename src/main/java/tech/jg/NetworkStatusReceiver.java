/*
 * Broadcast receiver that reacts to every intent it gets by logging the action when level 1 is
 * loggable and then submitting a NetworkChangeTask.
 */
package tech.jg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NetworkStatusReceiver extends BroadcastReceiver {
    NetworkStatusReceiver() {
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (SdkLog.isLoggable(1)) {
            SdkLog.info("awcn.NetworkStatusMonitor", "receiver:" + intent.getAction(), null);
        }
        // The work goes to the TaskExecutor instead of running inline, so onReceive returns
        // quickly.
        TaskExecutor.submit(new NetworkChangeTask(this));
    }
}
