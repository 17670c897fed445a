/*
 * Statistics sensor with one fixed component entry, built once in the constructor and installed on
 * every start. It always reports the threshold as met and gives no active source.
 */
package wmt.common.sensormodels;

import unnamed.Modulation;
import unnamed.ModemCapacity;
import unnamed.ComponentEntry;

import wmt.common.framework.Descriptor;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.Workspace;

public final class EthernetStatisticsSensor extends AbstractSensorModel2 {
	private ComponentEntry sensorSpec;

    public EthernetStatisticsSensor(final Descriptor descriptor, final Workspace workspace) {
	    super(descriptor, workspace);
	    this.sensorSpec = new ComponentEntry(PhysicalLocation.UNIT_C_SLOT_1, true,
                                 ModemCapacity.OC192_64, Modulation.MODULATION_G, ModemCapacity.X16_E1, Modulation.MODULATION_B);
    }

	protected final void doStart() {
        // The entry is set before the superclass start runs, so that start sees this single entry.
        setComponents(new ComponentEntry[] { this.sensorSpec} );
        super.doStart();
	}

	protected final void onActiveChanged(final boolean isActiveNew) {
	}

    public final boolean isThresholdMet() {
        return true;
    }

    /**
     * Always null, so callers must handle that.
     */
    public final ModemCapacity getActiveSource() {
        return null;
    }
}
