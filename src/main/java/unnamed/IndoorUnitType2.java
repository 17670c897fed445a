/*
 * Terminal type whose createSlots lists six physical locations for this unit, including the one
 * returned by UNIT_C_SLOT_1.getOduLocation().
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.PhysicalLocation;

final class IndoorUnitType2 extends TerminalType
{

    public IndoorUnitType2()
    {
        super("IDU", "Indoor Unit", new EventOID("7.4.1.1"), 4, 1, 1);
    }

    protected final PhysicalLocation[] createSlots()
    {
        return (new PhysicalLocation[] {
            PhysicalLocation.UNIT_C_SLOT_1, PhysicalLocation.UNIT_C_SLOT_1.getOduLocation(), PhysicalLocation.UNIT_C_SLOT_2, PhysicalLocation.UNIT_C_SLOT_3, PhysicalLocation.UNIT_C_NCC, PhysicalLocation.UNIT_C_FAN
        });
    }
}
