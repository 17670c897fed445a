/*
 * Defines the INU terminal type, with its name, description and event OID, and the fixed list of
 * physical slots it exposes.
 */
package unnamed;

import wmt.common.framework.EventOID;

final class IntelligentNodeUnitType extends TerminalType {
    public IntelligentNodeUnitType() {
        super("INU", "Intelligent Node Unit", new EventOID("7.3.1.1"), 5, 1, 4);
    }

    protected final wmt.common.framework.PhysicalLocation[] createSlots() {
        // Ten entries: each of the four unit-A slots is followed by its ODU location, so index 2k
        // is slot k+1 and index 2k+1 is that slot's ODU. The NCC and fan positions close the list
        // at indexes 8 and 9.
        wmt.common.framework.PhysicalLocation[] slots = new wmt.common.framework.PhysicalLocation[10];
        slots[0] = wmt.common.framework.PhysicalLocation.UNIT_A_SLOT_1;
        slots[1] = wmt.common.framework.PhysicalLocation.UNIT_A_SLOT_1.getOduLocation();
        slots[2] = wmt.common.framework.PhysicalLocation.UNIT_A_SLOT_2;
        slots[3] = wmt.common.framework.PhysicalLocation.UNIT_A_SLOT_2.getOduLocation();
        slots[4] = wmt.common.framework.PhysicalLocation.UNIT_A_SLOT_3;
        slots[5] = wmt.common.framework.PhysicalLocation.UNIT_A_SLOT_3.getOduLocation();
        slots[6] = wmt.common.framework.PhysicalLocation.UNIT_A_SLOT_4;
        slots[7] = wmt.common.framework.PhysicalLocation.UNIT_A_SLOT_4.getOduLocation();
        slots[8] = wmt.common.framework.PhysicalLocation.UNIT_A_NCC;
        slots[9] = wmt.common.framework.PhysicalLocation.UNIT_A_FAN;
        return slots;
    }
}
