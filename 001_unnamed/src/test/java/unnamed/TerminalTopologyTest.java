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
}
