package tech.valmedex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The placement caps behind loadAd's 100004 (window) and 100005 (total). */
@RunWith(RobolectricTestRunner.class)
public class FrequencyCapTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("caps", Context.MODE_PRIVATE);

    @Test
    public void aWindowCapRefillsWhenItsWindowEnds() {
        // A one-hour window (3600000 ms) with a cap of 2, so two records use it up until the
        // window ends.
        FrequencyCap cap = new FrequencyCap(prefs, "count", 3600000L, "time", 2, false);
        cap.record();
        assertTrue(cap.isAvailable());
        cap.record();
        long now = System.currentTimeMillis();
        assertFalse(cap.hasRemainingWindow(now));
        assertTrue(cap.hasRemainingTotal(now));
        // At now + 3600000 the window has ended and it refills; the total still has room.
        assertTrue(cap.hasRemainingWindow(now + 3600000L));
    }

    @Test
    public void withoutAWindowTheCapCountsForAllTime() {
        // A window of 0 means no window: one record exhausts the total even a day (86400000 ms)
        // later, while the window check keeps passing.
        FrequencyCap cap = new FrequencyCap(prefs, "count", 0, "time", 1, false);
        assertTrue(cap.isAvailable());
        cap.record();
        long later = System.currentTimeMillis() + 86400000L;
        assertFalse(cap.hasRemainingTotal(later));
        assertTrue(cap.hasRemainingWindow(later));
    }
}
