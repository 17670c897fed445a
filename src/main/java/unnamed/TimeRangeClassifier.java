/*
 * Registers four adaptive-modulation items of one radio port with a ServiceMonitor, each taken
 * from the ComponentCache through getOrCreateValue for the view's default port.
 */
package unnamed;

import wmt.common.framework.ConnectionSource;
import wmt.common.framework.Descriptor;

/**
 * The adaptive modulation settings of a radio: its operation mode and highest modulation, and
 * whether (and at which modulation) the modulation is locked. It is ready once the terminal has
 * given all four.
 */
public final class TimeRangeClassifier extends ServiceMonitor {

	private static final ProfileKey[] keys = {
		MibObjectRegistry.amConfigOperationMode, MibObjectRegistry.amConfigMaxModulation,
		MibObjectRegistry.amFaultModulationLock, MibObjectRegistry.amFaultModulationLockModulation
	};

	public TimeRangeClassifier(Descriptor descriptor, ComponentCache table, ConfigNode view, ConnectionSource radio) {
		super(descriptor, radio);
		for (int i = 0; i < keys.length; i++) {
			// Items are added in the order of keys, the operation mode first and the lock
			// modulation last.
			addItem(table.getOrCreateValue(BoundInstance.ofPortDefault(view, keys[i])));
		}
	}
}
