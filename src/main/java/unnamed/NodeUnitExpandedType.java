package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.PhysicalLocation;

final class NodeUnitExpandedType extends TerminalType {
	public NodeUnitExpandedType() {
		super( "INUe",
				   "Intelligent Node Unit - Expanded",
				   new EventOID( "7.3.1.1" ),
				   12, 2, 6 );
	}
	
	/**
	 * Lists 23 unit B locations: slots 1 to 10, each followed by its ODU location, then the NCC
	 * and the two fans. The order is kept exactly as written.
	 */
	protected final PhysicalLocation[] createSlots() {
		return new PhysicalLocation[] { 
				PhysicalLocation.UNIT_B_SLOT_1, PhysicalLocation.UNIT_B_SLOT_1.getOduLocation(),
			PhysicalLocation.UNIT_B_SLOT_2, PhysicalLocation.UNIT_B_SLOT_2.getOduLocation(),
			PhysicalLocation.UNIT_B_SLOT_3, PhysicalLocation.UNIT_B_SLOT_3.getOduLocation(),
			PhysicalLocation.UNIT_B_SLOT_4, PhysicalLocation.UNIT_B_SLOT_4.getOduLocation(),
			PhysicalLocation.UNIT_B_SLOT_5, PhysicalLocation.UNIT_B_SLOT_5.getOduLocation(),
			PhysicalLocation.UNIT_B_SLOT_6, PhysicalLocation.UNIT_B_SLOT_6.getOduLocation(),
			PhysicalLocation.UNIT_B_SLOT_7, PhysicalLocation.UNIT_B_SLOT_7.getOduLocation(),
			PhysicalLocation.UNIT_B_SLOT_8, PhysicalLocation.UNIT_B_SLOT_8.getOduLocation(),
			PhysicalLocation.UNIT_B_SLOT_9, PhysicalLocation.UNIT_B_SLOT_9.getOduLocation(),
			PhysicalLocation.UNIT_B_SLOT_10, PhysicalLocation.UNIT_B_SLOT_10.getOduLocation(),
			PhysicalLocation.UNIT_B_NCC, PhysicalLocation.UNIT_B_FAN_1, PhysicalLocation.UNIT_B_FAN_2
		};
	}
}
