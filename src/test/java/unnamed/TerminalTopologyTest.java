package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SlotType;

/**
 * The terminal's chassis as the plug-in and parts screens list it: which chassis the terminal
 * reports, and the slots, fans and ODUs it holds.
 */
public class TerminalTopologyTest {

    @Test
    public void theReportedFamilyAndSlotCountChooseTheChassis() {
        assertSame(TerminalType.SMALL, TerminalType.of(ModelStates.INU300, 5));
        assertSame(TerminalType.LARGE, TerminalType.of(ModelStates.INU300, 12));
        assertSame(TerminalType.MULTI, TerminalType.of(ModelStates.IDU100, 4));
        assertSame(TerminalType.BRANCH, TerminalType.of(ModelStates.IDU100, 5));
        try {
            TerminalType.of(ModelStates.INU300, 7);
            fail("a chassis with 7 slots was found");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void slotsFansAndOdusOfTheChassis() {
        TerminalBinding inu = new TerminalBinding(TerminalType.LARGE, ModelStates.INU300);
        assertFalse(inu.isActive());
        assertEquals(10, inu.getTerminalType().getSpareCount());
        // Fans are numbered after the option slots.
        assertEquals(11, PhysicalLocation.UNIT_B_FAN_1.getAbsoluteIndex());
        assertEquals("slot12", PhysicalLocation.UNIT_B_FAN_2.getName());
        assertSame(PhysicalLocation.UNIT_B_SLOT_3.getOduLocation(), inu.findLocation("odu3"));
        assertEquals("Slot 3 ODU", inu.findLocation("odu3").getLabel());
        assertSame(PhysicalLocation.UNIT_B_SLOT_3, inu.getTerminalType().getSlot(SlotType.OPTION_SLOT, 3));
        assertNull(inu.findLocation("slot13"));

        // An indoor unit has one ODU, named without its slot.
        TerminalBinding idu = new TerminalBinding(TerminalType.MULTI, ModelStates.IDU100);
        assertTrue(idu.isActive());
        assertEquals("ODU", idu.findLocation("odu1").getLabel());
        assertEquals(6, idu.getLocations().length);
    }

    @Test
    public void slotStatusesAsThePartsScreenShowsThem() {
        StatusKind ok = StatusKind.fromSource(PluginStatus.OK);
        assertSame(StatusKind.OK, ok);
        assertTrue(ok.isReady());
        assertFalse(ok.isTransient());
        // A missing or unexpected plug-in may come back; an incompatible one needs new software.
        assertTrue(StatusKind.fromSource(PluginStatus.MISSING).isTransient());
        assertTrue(StatusKind.fromSource(PluginStatus.UNEXPECTED).isTransient());
        assertTrue(StatusKind.fromSource(PluginStatus.INCOMPATIBLE_HW_SW).isSuccess());
        assertEquals("Invalid Settings", StatusKind.fromSource(PluginStatus.INVALID_SETTINGS).getDisplayName());
        assertEquals("Plug-in is ready", ok.getText());
        // ODU statuses other than a missing ODU are internal to the slot.
        assertTrue(StatusKind.fromSource(OduStatus.OK).isInternal());
        assertFalse(StatusKind.fromSource(OduStatus.ODU_MISSING).isInternal());
        assertTrue(StatusKind.UNKNOWN.isEmpty());
        assertFalse(ok.isEmpty());
        try {
            StatusKind.fromSource(new UnregisteredStatus());
            fail("a status without a kind was found");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * The circuits' partner check reads unit C's slots 1 and 2: it runs only where unit protection
     * is available on the chassis that holds them, the indoor unit, and not on a node unit that
     * reports it.
     */
    @Test
    public void thePartnerCheckOfTheCircuitsRunsOnAProtectedIndoorUnit() {
        DeviceSelectionModel terminal = new DeviceSelectionModel(new wmt.common.framework.NamedConfig("TerminalCapabilitiesModel", new wmt.common.framework.NullListener()));
        terminal.setMode(TerminalType.MULTI);
        assertFalse(terminal.isCheckEnabled());
        terminal.setFlag(true);
        assertTrue(terminal.isCheckEnabled());
        terminal.setMode(TerminalType.SMALL);
        assertTrue(terminal.onOk());
        assertFalse(terminal.isCheckEnabled());
    }

    /** A status source that no status kind is made for. */
    private static final class UnregisteredStatus implements LabeledItem {
        public String getName2() {
            return "none";
        }

        public String getText() {
            return "none";
        }

        public javax.swing.Icon getIcon() {
            return null;
        }
    }
}
