package portal.diagnostics.ethernet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.BigNumber;
import unnamed.FieldBinding;
import unnamed.InterceptingProxy;
import unnamed.MibObjectRegistry;
import unnamed.ObservableValue;
import unnamed.PublishedArrayTable;

/**
 * The channel filter of the ethernet diagnostics channel status table (job A9): a virtual
 * channel's device is kept only when a row of the port's status table is on that device port.
 */
public class PortMemberFilterTest {

    @Test
    public void onlyTheChannelsOfTheTablesPortsAreAccepted() {
        // Two status rows: one on port 2 and one on no port (0).
        InterceptingProxy table = new InterceptingProxy(new PublishedArrayTable(
                new ObservableValue(new Object[] {new BigNumber(2), new BigNumber(0)})));
        table.putHandler(MibObjectRegistry.inuEsFaultStatusL1laDevicePort,
                new FieldBinding(PublishedArrayTable.arrayKey, input -> input));
        table.onAdded(() -> { });
        PortMemberFilter filter = new PortMemberFilter(null, table);

        assertTrue("channel 2 is not accepted", filter.accept(new BigNumber(2)));
        assertFalse("channel 3 is accepted", filter.accept(new BigNumber(3)));
        assertFalse("channel 0 is accepted", filter.accept(new BigNumber(0)));
    }
}
