package portal.diagnostics.ethernet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.BigNumber;
import unnamed.CompositeSource4;
import unnamed.DataTable;
import unnamed.FieldBinding;
import unnamed.FilteredRow;
import unnamed.InterceptingProxy;
import unnamed.MibObjectRegistry;
import unnamed.ObservableValue;
import unnamed.PublishedArrayTable;
import unnamed.Source;

/**
 * The channel filter of the ethernet diagnostics channel status table (job A9): a virtual
 * channel's device is kept only when a row of the port's status table is on that device port; a
 * port's section (as createPortSection joins it) shows only while a status row is on that port.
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

    @Test
    public void aPortSectionShowsOnlyWhileARowIsOnThatPort() {
        // One status row, on device port 2.
        InterceptingProxy table = new InterceptingProxy(new PublishedArrayTable(
                new ObservableValue(new Object[] {new BigNumber(2)})));
        table.putHandler(MibObjectRegistry.inuEsFaultStatusL1laDevicePort,
                new FieldBinding(PublishedArrayTable.arrayKey, input -> input));

        assertTrue("the section of port 2 is hidden", sectionShows(table, 2));
        assertFalse("the section of port 3 shows", sectionShows(table, 3));
    }

    private static boolean sectionShows(DataTable table, int port) {
        FilteredRow row = new FilteredRow(table, MibObjectRegistry.inuEsFaultStatusL1laDevicePort,
                new BigNumber(port), new Source[] {MibObjectRegistry.inuEsFaultStatusL1laDevicePort});
        CompositeSource4 visibility = new CompositeSource4(row.getModel(), new PortSectionVisibility(null, null));
        visibility.onAdded(() -> { });
        return visibility.isActive4() && Boolean.TRUE.equals(visibility.getValues());
    }
}
