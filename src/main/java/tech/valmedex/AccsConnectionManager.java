package tech.valmedex;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * The ACCS channel connection as the app sees it: the service proxy that AppStateReceiver and
 * DisconnectReceiver make and use, and the two receivers, registered on creation.
 */
class AccsConnectionManager {
    static final String TAG = "AccsConnection";

    final Context context;
    volatile com.taobao.accs.d service;

    AccsConnectionManager(Context context) {
        // The application context is kept, so the receivers live as long as the application.
        this.context = context.getApplicationContext();
        IntentFilter states = new IntentFilter();
        states.addAction("com.taobao.accs.ACTION_STATE_BACK");
        states.addAction("com.taobao.accs.ACTION_STATE_FORE");
        states.addAction("com.taobao.accs.ACTION_STATE_DEEPBACK");
        register(new AppStateReceiver(this), states);
        register(new DisconnectReceiver(this), new IntentFilter("com.taobao.aranger.DISCONNECT"));
    }

    private void register(android.content.BroadcastReceiver receiver, IntentFilter filter) {
        // The flagged form exists from API 33. RECEIVER_NOT_EXPORTED keeps the receivers from
        // other apps' broadcasts; older levels register without the flag.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
