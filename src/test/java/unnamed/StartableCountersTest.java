package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The startable counters of a performance page (an Ethernet card's statistics, DiagPerformanceMonitor):
 * a counter counts from when it is started, a counter reset on the card starts it again from zero,
 * and the page's group knows whether any of its counters holds a value, which its Clear button
 * rests on.
 */
public class StartableCountersTest {

    @Test
    public void aStartedCounterCountsFromItsStartAndAgainFromZeroAfterACounterReset() {
        ObservableHolder reading = new ObservableHolder();
        reading.setValues(new BigNumber(100));
        ValueTracker counter = new ValueTracker();
        counter.setSource(reading);
        ComponentGroup group = new ComponentGroup(new NamedKey(0, "Statistics"), "Port 1", new ObserverGroup());
        group.addEntry(new ColumnDef("In Unicast Pkts", NumberFormats.getInstance().getIntegerFormat()), counter, null);

        assertFalse("a counter not started holds nothing", group.isRunning());

        counter.onAdded(new NoOpAction());
        counter.connect();
        assertTrue(group.isRunning());
        assertEquals(0, ((BigNumber) counter.getValues()).intValue());

        reading.setValues(new BigNumber(130));
        assertEquals(30, ((BigNumber) counter.getValues()).intValue());

        // the card's counter drops below the start (cleared on the card): counting starts again
        reading.setValues(new BigNumber(7));
        assertEquals(0, ((BigNumber) counter.getValues()).intValue());
        assertFalse(counter.isFresh());
        reading.setValues(new BigNumber(9));
        assertEquals(2, ((BigNumber) counter.getValues()).intValue());
    }
}
