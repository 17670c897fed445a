/*
 * Map key pairing a SensorId with a SlotContext. Two keys match when both parts are equal, and
 * both parts must be non-null.
 */
package wmt.common.sensormodels;

import unnamed.SlotContext;

final class RegistryKey {
	private SensorId id;
	private SlotContext key;

	public RegistryKey(SensorId id, SlotContext key) {
		this.id = id;
		this.key = key;
	}

	public final boolean equals(final Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;

		final RegistryKey that = (RegistryKey) obj;

		if (!this.key.equals(that.key)) return false;
		if (!this.id.equals(that.id)) return false;

		return true;
	}

	public final int hashCode() {
		int result;
		result = this.id.hashCode();
		// Example: an id hash of 3 and a key hash of 5 give 29 * 3 + 5 = 92.
		result = 29 * result + this.key.hashCode();
		return result;
	}
}
