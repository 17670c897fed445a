/*
 * Builds an AlarmStore and a RowSource over it, feeds RowSource.onNotice one event action row at a
 * time and checks the destinations and conditions the store ends up with. Each row is six terminal
 * values for one row index: identity bytes, alarm definition bytes, slot name, unit address, and a
 * severity threshold with its logic code. Terminal serves as both execution hook and renderer; it
 * runs each Executable at once, so a notice is fully applied before the next line runs. The store
 * is then edited with moveItem and emptied by refreshTributaries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import wmt.common.framework.ComparisonCondition;
import wmt.common.framework.Executable;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.Named;
import wmt.common.framework.NamedItem;

/**
 * The terminal's event action rows as RowSource reads them into the alarm action store (the model
 * the Alarm Actions page edits): each row a destination with its trigger condition; empty slots
 * and rows naming alarms the unit does not use are left out.
 */
public class AlarmActionRowsTest {

    /**
     * Runs every Executable on the calling thread, which keeps the test single-threaded and its
     * asserts in step with the notices.
     */
    private static final class Terminal implements ExecutionHook, HasRenderer {
        public Ipv4Address getCallback() {
            return new Ipv4Address("127.0.0.1");
        }

        public void accept(Executable executable) {
            executable.execute();
        }

        public Named getRenderer() {
            return new NamedItem("terminal");
        }
    }

    /**
     * All six values share the TERMINAL_ENABLED context and the same row index; the unit text goes
     * through Ipv4Address.parse and toBytes, so it must be a dotted address.
     */
    private static Object[] row(int row, byte[] identity, byte[] alarms, String slot, String unit, int threshold, int logic) {
        SlotContext context = SlotContext.TERMINAL_ENABLED;
        OctetStringField id = new OctetStringField(context, MibObjectRegistry.eventActionIdentity, row);
        id.setData(identity);
        OctetStringField definition = new OctetStringField(context, MibObjectRegistry.eventActionDefinition, row);
        definition.setData(alarms);
        DisplayStringObject name = new DisplayStringObject(context, MibObjectRegistry.eventActionContextName, row);
        name.setText(slot);
        OctetStringField address = new OctetStringField(context, MibObjectRegistry.eventActionUnit, row);
        address.setData(Ipv4Address.parse(unit).toBytes());
        IntegerValue level = new IntegerValue(context, MibObjectRegistry.eventActionSeverityThreshold, row);
        level.setValue(threshold);
        IntegerValue operator = new IntegerValue(context, MibObjectRegistry.eventActionSeverityThresholdLogic, row);
        operator.setValue(logic);
        return new Object[] {id, definition, name, address, level, operator};
    }

    @Test
    public void rowsBecomeDestinationsWithTheirConditions() {
        NamedItem descriptor = new NamedItem("AlarmActions");
        wmt.common.components.EventCatalog catalog = new wmt.common.components.EventCatalog(new ValueSource4(descriptor, null),
                new EventOidAlarmSwitch(null, descriptor), descriptor);
        AlarmStore store = new AlarmStore(descriptor, catalog);
        // Two Terminal instances fill the two collaborator places, with the store that the rows
        // are read into.
        RowSource rows = new RowSource("AlarmActions", new Terminal(), new Terminal(), store);

        // Output 1 of slot 2 on any alarm from Warning up; output 2 in the old one-byte format,
        // its legacy condition read as Always; an empty slot; a row naming alarm 3, which the
        // unit does not use.
        rows.onNotice(row(1, new byte[] {0, 0, 0, 0, 0, 0, 0, 1}, new byte[] {0}, "slot2", "127.0.0.1", 4, 6));
        rows.onNotice(row(2, new byte[] {2}, new byte[] {0}, "slot2", "127.0.0.1", 7, 0));
        rows.onNotice(row(3, new byte[] {0, 0, 0, 0, 0, 0, 0, 0}, new byte[0], "", "0.0.0.0", 0, 1));
        rows.onNotice(row(4, new byte[] {0, 0, 0, 0, 0, 0, 0, 3}, new byte[] {0x10}, "slot2", "127.0.0.1", 0, 1));

        Destination first = new Destination(Ipv4Address.parse("127.0.0.1"), SlotId.parse("slot2"), 1);
        Destination second = new Destination(Ipv4Address.parse("127.0.0.1"), SlotId.parse("slot2"), 2);
        // Only rows 1 and 2 become destinations, and row 1's logic code 6 is read as
        // GREATER_OR_EQUAL.
        assertEquals(2, store.getDestinations().size());
        assertEquals(ComparisonCondition.GREATER_OR_EQUAL, store.conditionFor(first));
        assertEquals(ComparisonCondition.ALWAYS, store.conditionFor(second));
        // The first destination has no alarm descriptors, and canAccept refuses a destination the
        // store already holds.
        assertEquals(0, store.descriptorsFor(first).length);
        assertFalse(store.canAccept(first));

        // Moving a destination to another output takes its condition along.
        Destination moved = new Destination(Ipv4Address.parse("127.0.0.1"), SlotId.parse("slot2"), 3);
        store.moveItem(first, moved);
        // moveItem takes the old key out entirely: its condition goes with it, and canAccept turns
        // true for it again.
        assertNull(store.getCondition(first));
        assertTrue(store.canAccept(first));
        assertEquals(ComparisonCondition.GREATER_OR_EQUAL, store.getCondition(moved));

        // Reading the rows again starts from none.
        store.refreshTributaries();
        assertTrue(store.getDestinations().isEmpty());
    }
}
