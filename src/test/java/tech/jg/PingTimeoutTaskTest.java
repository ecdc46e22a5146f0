package tech.jg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PingTimeoutTaskTest {

    @Test
    public void anUnansweredPingClosesTheSessionAndReportsAFailedConnect() {
        StrategyList.Protocol spdy = new StrategyList.Protocol("http2", 443);
        StrategyList.IpEntry first = new StrategyList.IpEntry("10.0.0.1", spdy, "/", 0);
        StrategyList.IpEntry second = new StrategyList.IpEntry("10.0.0.2", spdy, "/", 0);
        // Two entries for the host, so the last assertion can show how the failed connect reorders
        // them.
        StrategyRegistry.getInstance().update("ping.example.test", Arrays.asList(first, second));
        SpdySession session = new SpdySession("ping.example.test", first);
        List<Integer> statuses = new ArrayList<>();
        session.addListener((connection, type, event) -> statuses.add(type));

        // Without an unanswered ping the task does nothing: no event and no close reason.
        new PingTimeoutTask(session).run();
        assertTrue(statuses.isEmpty());
        assertNull(session.sessionStat.closeReason);

        session.pingUnreceived = true;
        new PingTimeoutTask(session).run();
        // Event 2048 is sent before DISCONNECTED, and the session's close reason is "ping time
        // out".
        assertEquals(Arrays.asList(2048, Connection.DISCONNECTED), statuses);
        assertEquals("ping time out", session.sessionStat.closeReason);
        // The entry the session used moves behind the other one.
        assertEquals(Arrays.asList(second, first), StrategyRegistry.getInstance().getStrategies("ping.example.test"));
    }
}
