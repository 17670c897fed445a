/*
 * Maps each BandwidthModulationSetting to an int value and an enabled flag, stored together as a
 * ValueFlag. Entries are added through put and queried by key; an absent key reads as value 0 and
 * not enabled.
 */
package unnamed;

import java.util.Iterator;

final class ValueMap {
	private final ModelProvider
	map = new ObjectMap();
	static private final Class componentClass = new ValueMap[0].getClass().getComponentType();
	static private boolean assertionsDisabled;

	private ValueMap(byte marker) {
	}

	/**
	 * Rejects a null mode, a negative value or a key that is already present by throwing
	 * AssertionError, but only when assertions are enabled for this class.
	 */
	public final void put(BandwidthModulationSetting mode, int value, boolean enabled) {
		if (!(assertionsDisabled || mode != null)) {
			throw new AssertionError();
		} else if (!(assertionsDisabled || value >= 0)) {
			throw new AssertionError();
		} else if (!(assertionsDisabled || !this.map.containsKey(mode))) {
			throw new AssertionError();
		} else {
			this.map.put(mode, new ValueFlag(value, enabled));
		}
	}

	/**
	 * The array is sized from the map's size and filled in the order the map's model iterator
	 * yields the keys.
	 */
	public final BandwidthModulationSetting[] keys() {
		final BandwidthModulationSetting[] result = new BandwidthModulationSetting[this.map.size()];
		int count = 0;
		for ( CompositeSource3 i = this.map.getModel();
		        i.hasNext();) {
			result[count++] = (BandwidthModulationSetting) i.next();
		}

		return result;
	}

	public final int getValue(BandwidthModulationSetting key) {
		final int result;
		// A stored 0 and an absent key both return 0.
		if (!this.map.containsKey(key)) {
			result = 0;
		} else {
			final ValueFlag entry = (ValueFlag)this.map.get(key);
			Preconditions.checkNotNull(entry);
			result = entry.getValue();
		}

		return result;
	}

	/**
	 * Returns true for an empty map, because no entry can fail the check.
	 */
	public final boolean allEnabled() {
		Iterator i = this.map.values().iterator();

		while (i.hasNext()) {
			final ValueFlag entry;
			if (!(entry = (ValueFlag)i.next()).isFlag()) {
				return false;
			}
		}

		return true;
	}

	public final boolean isEnabled(BandwidthModulationSetting key) {
		final boolean result;
		final ValueFlag value = (ValueFlag) this.map.get(key);
		if (value != null && value.isFlag()) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	ValueMap() {
		this((byte) 0);
	}

	static {
		// Computed once, when the class is initialized, from the assertion status for this class.
		assertionsDisabled = !componentClass.desiredAssertionStatus();
	}
}
