package tech.jg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatRecordsTest {

    @Test
    public void aRequestsStatisticsFillTheRecordsAndTheirReport() {
        StrategyList.IpEntry local = new StrategyList.IpEntry("10.0.0.7", new StrategyList.Protocol("HTTPS", 443), "/", 1);
        // Protocol "HTTPS" and entry type 1 show up in the stat below as connType "https", type 1
        // and channel "LocalDNS".
        NetworkRequest request = new NetworkRequest(new HttpSession("api.example.test", local), null);
        request.statistic.ip = local.ip;
        request.statistic.dnsTime = 12;

        RequestStat stat = new RequestStat();
        stat.fill(request);
        assertEquals("api.example.test", stat.host);
        assertEquals("10.0.0.7", stat.ip);
        assertEquals(12, stat.dnsTime);
        assertEquals("https", stat.connType);
        assertEquals(1, stat.type);
        assertEquals("LocalDNS", stat.channel);

        // With the result unset, the module record is a failure with error code "0".
        ModuleRecord failed = request.statistic.toModule();
        assertFalse(failed.isSuccess);
        assertEquals("0", failed.errorCode);
        // A result of 1 turns it into a success that carries arg and no error code.
        request.statistic.result = 1;
        request.statistic.arg = "https";
        ModuleRecord succeeded = request.statistic.toModule();
        assertTrue(succeeded.isSuccess);
        assertEquals("https", succeeded.arg);
        assertNull(succeeded.errorCode);
    }
}
