/*
 * Handles the ARanger disconnect broadcast by requesting the remote instance again, reading the
 * global client registrations, and then fetching a new remote service into the connection manager
 * before making its no-argument call. The fetch replaces whatever service was held before. An
 * IPCException is reported, and a local object built from the manager's context then becomes the
 * shared service, so later calls through that field go to it.
 */
package tech.valmedex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taobao.accs.IAgooAppReceiver;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.base.AccsDataListener;
import com.taobao.accs.client.GlobalClientInfo;
import com.taobao.aranger.ARanger;
import com.taobao.aranger.exception.IPCException;

import java.util.Map;

/**
 * 网络通道中断事件 接收器
 *
 */
class DisconnectReceiver extends BroadcastReceiver {

    final AccsConnectionManager connection;

    DisconnectReceiver(AccsConnectionManager connection) {
        this.connection = connection;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            final ClientContext clientContext = ClientContext.of(connection.context);
            // Any other action is ignored.
            if ("com.taobao.aranger.DISCONNECT".equals(intent.getAction())) {
                // Receives the broadcast's context, not the manager's.
                ARanger.getInstance(AccsRemoteService.class.getName(), com.taobao.accs.f.class, new Object[]{context});
                if (GlobalClientInfo.d != null) {
                    IAgooAppReceiver receiver = GlobalClientInfo.d;
                }
                if (GlobalClientInfo.getInstance(context).u() != null) {
                    for (Map.Entry<String, IAppReceiver> entry : GlobalClientInfo.getInstance(context).u().entrySet()) {
                        String appKey = entry.getKey();
                        IAppReceiver appReceiver = entry.getValue();
                    }
                }
                if (GlobalClientInfo.getInstance(context).c() != null) {
                    for (Map.Entry<String, AccsDataListener> entry : GlobalClientInfo.getInstance(context).c().entrySet()) {
                        String dataId = entry.getKey();
                        AccsDataListener listener = entry.getValue();
                    }
                }

                // Unlike AppStateReceiver, which reuses a non-null service, this branch always
                // fetches a new one and overwrites the shared field.
                connection.service = (com.taobao.accs.d) ARanger.getService(AccsRemoteService.class.getName(),
                        com.taobao.accs.d.class, new Object[]{clientContext});

                connection.service.a();
            }
        } catch (Exception e) {
            AccsLog.d(AccsConnectionManager.TAG, "on receive action error, Error:", e);
            if (e instanceof IPCException) {
                // Reports before installing the fallback, which is the reverse of
                // AppStateReceiver's order; in both cases the local object ends up in the shared
                // field.
                ErrorReporter.report();
                connection.service = new com.taobao.accs.internal.a(connection.context);
            }
        }
    }
}
