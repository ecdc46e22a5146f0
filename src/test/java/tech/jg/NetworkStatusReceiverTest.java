package tech.jg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkStatusReceiverTest {

    @Test
    @SuppressWarnings("deprecation")
    public void aConnectivityBroadcastReachesTheNetworkChangeTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network before init, RuntimeInfo starts disconnected, so the later WIFI
        // status can only come from the broadcast.
        shadowOf(manager).setActiveNetworkInfo(null);
        RuntimeInfo.init(app, "app-key");
        assertFalse(RuntimeInfo.isConnected());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast receivers run on the main looper, so it must be idled before the receiver's
        // work is queued.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 10 s on an empty task submitted after the receiver's task, so the assertion
        // sees the status that task set.
        TaskExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);

        assertEquals(RuntimeInfo.NetworkStatus.WIFI, RuntimeInfo.getNetworkStatus());
    }
}
