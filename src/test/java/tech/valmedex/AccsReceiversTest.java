package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.taobao.accs.internal.a;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccsReceiversTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Broadcasts are limited to this package, and idling the main looper runs the receivers before
     * the test asserts.
     */
    private void send(String action, boolean state) {
        context.sendBroadcast(new Intent(action).putExtra("state", state).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStateReceiverSetsTheStateAndSendsFrames() throws Exception {
        AccsConnectionManager manager = new AccsConnectionManager(context);
        // The first foreground broadcast creates the service, sets state 1 and sends one frame
        // whose host equals b(null).
        send("com.taobao.accs.ACTION_STATE_FORE", true);
        a service = (a) manager.service;
        assertTrue(service instanceof AccsRemoteService);
        assertEquals(1, service.state);
        assertEquals(1, service.frames.size());
        JSONObject frame = new JSONObject(new String(service.frames.get(0), "UTF-8"));
        assertEquals("foreground", frame.getString("state"));
        assertEquals(service.b(null), frame.getString("host"));

        // A false foreground state and then a back state set state 0 without sending another
        // frame.
        send("com.taobao.accs.ACTION_STATE_FORE", false);
        send("com.taobao.accs.ACTION_STATE_BACK", true);
        assertEquals(0, service.state);
        assertEquals(1, service.frames.size());

        // Deep background keeps the same service, sets state 2 and sends a second frame with state
        // "background".
        send("com.taobao.accs.ACTION_STATE_DEEPBACK", true);
        assertSame(service, manager.service);
        assertEquals(2, service.state);
        assertEquals("background", new JSONObject(new String(service.frames.get(1), "UTF-8")).getString("state"));
    }

    @Test
    public void disconnectReceiverReconnectsWithANewService() {
        AccsConnectionManager manager = new AccsConnectionManager(context);
        send("com.taobao.accs.ACTION_STATE_BACK", true);
        a before = (a) manager.service;
        // The disconnect broadcast replaces the service. Only the new one connects, exactly once.
        send("com.taobao.aranger.DISCONNECT", true);
        a after = (a) manager.service;
        assertNotSame(before, after);
        assertTrue(after instanceof AccsRemoteService);
        assertEquals(1, after.connects);
        assertEquals(0, before.connects);
    }
}
