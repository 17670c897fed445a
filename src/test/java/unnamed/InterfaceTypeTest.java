/*
 * Checks InterfaceType's table of interfaces: the order and row numbers it returns, lookup by row
 * index, the alias of the management interface, and lookup by physical slot location.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import wmt.common.framework.PhysicalLocation;

/**
 * The IP interfaces of the terminal's interface table (Networking): one a row, the management
 * interface being the Maint V.24 port, and an NMS channel for every option slot of a large unit.
 */
public class InterfaceTypeTest {

    @Test
    public void everyRowOfTheInterfaceTableHasItsOwnInterface() {
        InterfaceType[] all = InterfaceType.getAll();
        Set distinct = new HashSet();
        for (int i = 0; i < all.length; i++) {
            // Rows are numbered from 1 in the order getAll returns them, and each number looks up
            // the same instance.
            assertEquals(i + 1, all[i].getRowNumber());
            assertSame(all[i], InterfaceType.fromIndex(i + 1));
            distinct.add(all[i]);
        }
        // The row numbers differ, so every entry is its own object, and the table therefore has
        // exactly 18 rows.
        assertEquals(18, distinct.size());
        // MANAGEMENT is the same constant as MAINT_V24, and it sits at row 2.
        assertSame(InterfaceType.MANAGEMENT, InterfaceType.MAINT_V24);
        assertSame(InterfaceType.MANAGEMENT, InterfaceType.fromIndex(2));
    }

    @Test
    public void eachOptionSlotOfALargeUnitHasAnNmsChannel() {
        // Slot locations map to the NMS interface named after the slot number, including the
        // two-digit slot 10.
        assertEquals("Slot 1 NMS", InterfaceType.fromLocation(PhysicalLocation.UNIT_B_SLOT_1).getName());
        assertEquals("Slot 10 NMS", InterfaceType.fromLocation(PhysicalLocation.UNIT_B_SLOT_10).getName());
        assertSame(InterfaceType.PORT1, InterfaceType.fromIndex(13));
    }
}
