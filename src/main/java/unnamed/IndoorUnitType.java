/*
 * Indoor unit terminal type: it passes two names, an event OID and three counts to the base type,
 * and lists seven slot locations, with the location from UNIT_D_SLOT_1.getOduLocation() placed
 * right after slot 1.
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.PhysicalLocation;

final class IndoorUnitType extends TerminalType {

	 public IndoorUnitType() {
		 super("IDU", "Indoor Unit", new EventOID("7.4.1.1"), 5, 1, 1);
	}

	 protected final PhysicalLocation[] createSlots() {
		 return new PhysicalLocation[] {
				 PhysicalLocation.UNIT_D_SLOT_1,
				 PhysicalLocation.UNIT_D_SLOT_1.getOduLocation(),
				 PhysicalLocation.UNIT_D_SLOT_2,
				 PhysicalLocation.UNIT_D_SLOT_3,
				 PhysicalLocation.UNIT_D_SLOT_4,
				 PhysicalLocation.UNIT_D_NCC,
				 PhysicalLocation.UNIT_D_FAN };
	 }
}
