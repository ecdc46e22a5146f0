/*
 * Listens for app state broadcasts (background, foreground, deep background) and passes each to
 * the connection manager's remote service as the value 0, 1 or 2. The service comes from ARanger
 * the first time it is needed and is kept in the manager's shared field, so later broadcasts and
 * the manager reuse it. If a call fails with an IPCException, that field is replaced by a local
 * object built from the manager's context and the error is reported.
 */
package tech.valmedex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taobao.aranger.ARanger;
import com.taobao.aranger.exception.IPCException;

/**
 * SDK App 前后台状态 接收器
 */
class AppStateReceiver extends BroadcastReceiver {

    /**
     * Shared manager whose service field this receiver reads and may overwrite.
     */
    final AccsConnectionManager connection;

    AppStateReceiver(AccsConnectionManager connection) {
        this.connection = connection;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Built before the switch because every branch may pass it to the service lookup.
            final ClientContext clientContext = ClientContext.of(connection.context);
            // Actions matching no case do nothing; a null action throws here and is only logged
            // below.
            switch (intent.getAction()) {
                case "com.taobao.accs.ACTION_STATE_BACK":// app到后台
                    if (connection.service == null) {
                        connection.service = (com.taobao.accs.d) ARanger.getService(AccsRemoteService.class.getName(),
                                com.taobao.accs.d.class, new Object[]{clientContext});
                    }
                    connection.service.a(0);
                    break;
                case "com.taobao.accs.ACTION_STATE_FORE":// app到前台
                    if (connection.service == null) {
                        connection.service = (com.taobao.accs.d) ARanger.getService(AccsRemoteService.class.getName(),
                                com.taobao.accs.d.class, new Object[]{clientContext});
                    }
                    connection.service.a(1);
                    // The state extra defaults to true, so a foreground broadcast without it still
                    // sends the foreground frame.
                    if (intent.getBooleanExtra("state", true)) {
                        connection.service.a(FrameBuilder.buildForegroundFrame(connection.service.b(null)));
                        AccsLog.d(AccsConnectionManager.TAG, "send foreground state frame");
                    }
                    break;
                case "com.taobao.accs.ACTION_STATE_DEEPBACK":// app到深度后台
                    if (connection.service == null) {
                        connection.service = (com.taobao.accs.d) ARanger.getService(AccsRemoteService.class.getName(),
                                com.taobao.accs.d.class, new Object[]{clientContext});
                    }
                    connection.service.a(2);
                    // Unlike the foreground case, the background frame is sent with no extra
                    // check.
                    connection.service.a(FrameBuilder.buildBackgroundFrame(connection.service.b(null)));
                    AccsLog.d(AccsConnectionManager.TAG, "send background state frame");
                    break;
            }
        } catch (Exception e) {
            AccsLog.d(AccsConnectionManager.TAG, "on receive action error, Error:", e);
            // Only IPC failures install the local fallback; any other exception leaves the service
            // field unchanged.
            if (e instanceof IPCException) {
                connection.service = new com.taobao.accs.internal.a(connection.context);
                ErrorReporter.report();
            }
        }
    }
}
