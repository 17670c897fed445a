/*
 * Process-wide static map from a sensor and slot pair to the object that owns it. putValue
 * replaces any earlier owner for the pair, and hasValue tests whether the pair is present.
 */
package wmt.common.sensormodels;

import java.util.HashMap;
import java.util.Map;

import unnamed.SlotContext;

public final class SensorModelRegistry {
	public static final SensorId sensorsModelId;

	private static Map values;

	static {
		new SensorId("G826PerformanceSensorId");
		new SensorId("DacEsPerformanceSensorId");
		sensorsModelId = new SensorId("SensorsModelId");
		new SensorId("FrameLossId");
		values = new HashMap();
	}

	private SensorModelRegistry() {}

	public static void putValue(final SensorId id, final SlotContext key, final Object owner) {
		// SensorId compares by reference, so only the same instance, such as sensorsModelId, finds
		// an entry again.
		values.put(new RegistryKey(id, key), owner);
	}

	public static boolean hasValue(final SensorId id, final SlotContext key) {
		return values.containsKey(new RegistryKey(id, key));
	}
}
