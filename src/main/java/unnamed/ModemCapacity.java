/*
 * A coded enumeration of modem capacity settings, each built with a name and numeric code in the
 * static block; fromCode looks them up through CodedEnum. Each setting combines a framing type and
 * channel count with an optional secondary framing and count. Its rates follow one of two models:
 * a fixed model that asks the framing, or an adaptive model that multiplies a per-channel bit
 * rate. Settings built from modulation entries take their current and default counts from that
 * map. After construction only reset changes currentChannels, setting it to the default count,
 * which can differ from the constructed count.
 */
package unnamed;

import java.util.SortedMap;
import java.util.TreeMap;

public final class ModemCapacity extends CodedEnum {
	private final wmt.common.framework.CapacityType framing;
	/**
	 * Read by getCount and getRate; set from count, or from the first modulation entry when
	 * entries exist.
	 */
	private int currentChannels;
	/**
	 * The count fixed at construction; getCapacityMbps uses it, not the current count.
	 */
	private final int baseCount;
	private final String description;

	private final boolean adaptive;
	/**
	 * Bits per second per channel in the adaptive model; fixed-rate settings store
	 * framing.getCapacity() here.
	 */
	private long unitRate;

	/**
	 * Extra channels of secondaryFraming, added to both rate and Mbps; without them the count is 0
	 * and secondaryFraming is the primary framing.
	 */
	private final int secondaryCount;
	private final wmt.common.framework.CapacityType secondaryFraming;
	private final int defaultCount;

	/**
	 * Modulation to channel count, ordered by Modulation.comparator; empty unless entries were
	 * given.
	 */
	private SortedMap valueMap = new TreeMap(Modulation.comparator);

	/**
	 * The array-component expression evaluates to ModemCapacity.class.
	 */
	public static final EnumBinding CAPACITY_SETTING = new EnumBinding("Modem Capacity Setting", ModemCapacity[].class.getComponentType());

	public static ModemCapacity fromCode(int code) {
		return (ModemCapacity) ModemCapacity.fromCode(ModemCapacity[].class.getComponentType(), code);
	}

	public static final ModemCapacity UNKNOWN = new ModemCapacity("Unknown", null, wmt.common.framework.CapacityType.UNKNOWN, 0, 0);

	/**
	 * Every other constructor ends here. When entries exist, the current and default counts come
	 * from the map's first key, and count still becomes baseCount.
	 */
	private ModemCapacity(String type, String tooltip, wmt.common.framework.CapacityType framing, int count, int code,
            boolean adaptive, long unitRate, int defaultCount, int secondaryCount, wmt.common.framework.CapacityType secondaryFraming, ValuePair... entries) {
		super(type, code);

		this.unitRate = unitRate;
		this.secondaryCount = secondaryCount;
		this.secondaryFraming = secondaryFraming;

		Checks.notNull(framing);

		this.description = tooltip;
		this.framing = framing;

		if (entries.length > 0) {
			// Channel count per modulation; the lowest modulation gives the current count
			for (int i = 0; i < entries.length; i++) {
				ValuePair entry = entries[i];

				// Keys are the modulation and values the boxed count; a repeated modulation keeps
				// its last count.
				valueMap.put(entry.second, entry.first);
			}

			this.currentChannels = ((Integer) valueMap.get(valueMap.firstKey())).intValue();
			this.defaultCount = currentChannels;
		} else {
			this.currentChannels = count;
			this.defaultCount = defaultCount;
		}

		this.baseCount = count;
		this.adaptive = adaptive;
	}

	private ModemCapacity(String type, String tooltip, wmt.common.framework.CapacityType framing, int count, int code, boolean adaptive, long unitRate,
			int defaultCount) {
		this(type, tooltip, framing, count, code, adaptive, unitRate, defaultCount, 0, framing);
	}

	/**
	 * The product is computed in int, so it must stay below 2^31. For example, 2081301 x 123 =
	 * 256000023, which gives a name starting "256Mbps (", and count also becomes the default.
	 */
	private static ModemCapacity adaptiveCapacity(int unitRate, int count, String tooltip, wmt.common.framework.CapacityType framing, int code) {
		int rate = (int) Math.floor((((unitRate * count) / 1000000)));
		String value = new StringBuffer().append(rate).append("Mbps (").append(framing.getName2()).append(" Capable)").toString();

		return new ModemCapacity(value, null, framing, count, code, true, unitRate, count);
	}

	private ModemCapacity(String type, String tooltip, wmt.common.framework.CapacityType framing, int count, int code, int withE1) {
		this(type, null, framing, 106, 46, false, framing.getCapacity(), 100);
	}

	private ModemCapacity(String type, String tooltip, wmt.common.framework.CapacityType framing, int count, int code) {
		// The fixed-rate form: unitRate comes from the framing and the default count equals count.
		this(type, tooltip, framing, count, code, false, framing.getCapacity(), count);
	}

	private ModemCapacity(String type, String tooltip, wmt.common.framework.CapacityType framing, int count, int code, int secondCount,
			wmt.common.framework.CapacityType secondFraming) {
		this(type, null, framing, 1, 65, false, framing.getCapacity(), 1, 1, secondFraming);
	}

	private ModemCapacity(String type, String tooltip, wmt.common.framework.CapacityType framing, int code, ValuePair... entries) {
		// baseCount and the default passed here come from the last entry, 63 for the 27.5 Mhz
		// setting, but the main constructor replaces the default with the first key's count.
		this(type, tooltip, framing, ((Integer) entries[entries.length - 1].first).intValue(), code, false, framing.getCapacity(),
				((Integer) entries[entries.length - 1].first).intValue(), 0, framing, entries);
	}

	private static ValuePair valueEntry(int count, Modulation type) {
		return new ValuePair(IntegerFactory.valueOf(count), type);
	}

	static {
		// Apart from X16_E1, OC192_64 and E1_106, the instances built here are not stored in this
		// class; codes 1 to 66 are each used once, and UNKNOWN uses 0.
		new ModemCapacity("8xE1", null, wmt.common.framework.CapacityType.E1, 8, 1);
		X16_E1 = new ModemCapacity("16xE1", null, wmt.common.framework.CapacityType.E1, 16, 2);
		new ModemCapacity("32xE1", null, wmt.common.framework.CapacityType.E1, 32, 3);

		new ModemCapacity("4xDS1", null, wmt.common.framework.CapacityType.DS1, 4, 4);
		new ModemCapacity("8xDS1", null, wmt.common.framework.CapacityType.DS1, 8, 5);
		new ModemCapacity("12xDS1", null, wmt.common.framework.CapacityType.DS1, 12, 6);
		new ModemCapacity("28xDS1", null, wmt.common.framework.CapacityType.DS1, 28, 7);

		new ModemCapacity("1xE3", null, wmt.common.framework.CapacityType.E3, 1, 8);
		new ModemCapacity("2xE3", null, wmt.common.framework.CapacityType.E3, 2, 9);
		new ModemCapacity("3xE3", null, wmt.common.framework.CapacityType.E3, 3, 10);
		new ModemCapacity("4xE3", null, wmt.common.framework.CapacityType.E3, 4, 11);
		new ModemCapacity("5xE3", null, wmt.common.framework.CapacityType.E3, 5, 12);
		new ModemCapacity("6xE3", null, wmt.common.framework.CapacityType.E3, 6, 13);
		new ModemCapacity("7xE3", null, wmt.common.framework.CapacityType.E3, 7, 14);
		new ModemCapacity("8xE3", null, wmt.common.framework.CapacityType.E3, 8, 15);

		new ModemCapacity("1xDS3", null, wmt.common.framework.CapacityType.DS3, 1, 16);
		new ModemCapacity("2xDS3", null, wmt.common.framework.CapacityType.DS3, 2, 17);
		new ModemCapacity("3xDS3", null, wmt.common.framework.CapacityType.DS3, 3, 18);
		new ModemCapacity("4xDS3", null, wmt.common.framework.CapacityType.DS3, 4, 19);
		new ModemCapacity("5xDS3", null, wmt.common.framework.CapacityType.DS3, 5, 20);
		new ModemCapacity("6xDS3", null, wmt.common.framework.CapacityType.DS3, 6, 21);

		new ModemCapacity("1xSTM1", null, wmt.common.framework.CapacityType.STM1_OC3, 1, 22);
		new ModemCapacity("2xSTM1", null, wmt.common.framework.CapacityType.STM1_OC3, 2, 23);

		// These use count 0 and UNKNOWN framing, so their rate and Mbps are whatever that framing
		// returns for 0.
		new ModemCapacity("10BaseT", null, wmt.common.framework.CapacityType.UNKNOWN, 0, 24);
		new ModemCapacity("100BaseT", null, wmt.common.framework.CapacityType.UNKNOWN, 0, 25);
		new ModemCapacity("1GigEth", null, wmt.common.framework.CapacityType.UNKNOWN, 0, 26);

		new ModemCapacity("14xDS1", null, wmt.common.framework.CapacityType.DS1, 14, 27);
		new ModemCapacity("16xDS1", null, wmt.common.framework.CapacityType.DS1, 16, 28);

		new ModemCapacity("1xOC3", null, wmt.common.framework.CapacityType.STM1_OC3_ALT, 1, 29);
		new ModemCapacity("2xOC3", null, wmt.common.framework.CapacityType.STM1_OC3_ALT, 2, 30);

		new ModemCapacity("4xE1", null, wmt.common.framework.CapacityType.E1, 4, 31);

		new ModemCapacity("48xE1", null, wmt.common.framework.CapacityType.E1, 48, 32);
		new ModemCapacity("64xE1", null, wmt.common.framework.CapacityType.E1, 64, 33);

		new ModemCapacity("56xDS1", null, wmt.common.framework.CapacityType.DS1, 56, 34);
		new ModemCapacity("84xDS1", null, wmt.common.framework.CapacityType.DS1, 84, 35);

		new ModemCapacity("75xE1", null, wmt.common.framework.CapacityType.E1, 75, 36);

		OC192_64 = new ModemCapacity("1xOC192", null, wmt.common.framework.CapacityType.STM1_OC3_ALT, 64, 37);

		new ModemCapacity("5xE1", null, wmt.common.framework.CapacityType.E1, 5, 38);
		new ModemCapacity("10xE1", null, wmt.common.framework.CapacityType.E1, 10, 39);
		new ModemCapacity("20xE1", null, wmt.common.framework.CapacityType.E1, 20, 40);
		new ModemCapacity("40xE1", null, wmt.common.framework.CapacityType.E1, 40, 41);
		new ModemCapacity("52xE1", null, wmt.common.framework.CapacityType.E1, 52, 42);

		new ModemCapacity("32xDS1", null, wmt.common.framework.CapacityType.DS1, 32, 43);
		new ModemCapacity("70xDS1", null, wmt.common.framework.CapacityType.DS1, 70, 44);
		new ModemCapacity("100xDS1", null, wmt.common.framework.CapacityType.DS1, 100, 45);

		// 106 channels, 100 by default
		E1_106 = new ModemCapacity("106xE1", null, wmt.common.framework.CapacityType.E1, 106, 46, 100);

		new ModemCapacity("127xDS1", null, wmt.common.framework.CapacityType.DS1, 127, 47);
		new ModemCapacity("27xE1", null, wmt.common.framework.CapacityType.E1, 27, 48);
		new ModemCapacity("61xDS1", null, wmt.common.framework.CapacityType.DS1, 61, 49);
		new ModemCapacity("93xE1", null, wmt.common.framework.CapacityType.E1, 93, 50);

		new ModemCapacity("1xSTM1 +", "<html>Enhanced Gain</html>", wmt.common.framework.CapacityType.STM1_OC3, 1, 51);

		new ModemCapacity("100xE1", null, wmt.common.framework.CapacityType.E1, 100, 52);

		new ModemCapacity("21 / 42 / 63xE1", "<html>Adaptive Modulation - 27.5 Mhz Channel</html>", wmt.common.framework.CapacityType.E1, 53,
				valueEntry(21, Modulation.LOW), valueEntry(42, Modulation.MEDIUM), valueEntry(63, Modulation.HIGH));

		// Adaptive capacities: bit rate per channel and channel count
		adaptiveCapacity(2081301, 123, null, wmt.common.framework.CapacityType.E1, 54);
		adaptiveCapacity(2080000, 150, null, wmt.common.framework.CapacityType.E1, 55);
		adaptiveCapacity(2087720, 171, null, wmt.common.framework.CapacityType.E1, 56);
		adaptiveCapacity(1568000, 125, null, wmt.common.framework.CapacityType.DS1, 57);
		adaptiveCapacity(1574851, 167, null, wmt.common.framework.CapacityType.DS1, 58);
		adaptiveCapacity(1567308, 208, null, wmt.common.framework.CapacityType.DS1, 59);
		adaptiveCapacity(1579647, 226, null, wmt.common.framework.CapacityType.DS1, 60);

		new ModemCapacity("1xOC3 +", "<html>Enhanced Gain</html>", wmt.common.framework.CapacityType.STM1_OC3_ALT, 1, 61);

		new ModemCapacity("2xE1", null, wmt.common.framework.CapacityType.E1, 2, 62);

		new ModemCapacity("10 / 20 / 30xE1", "<html>Adaptive Modulation - 13.8 Mhz Channel</html>", wmt.common.framework.CapacityType.E1, 63,
				valueEntry(10, Modulation.LOW), valueEntry(20, Modulation.MEDIUM), valueEntry(30, Modulation.HIGH));
		new ModemCapacity("5 / 10 / 15xE1", "<html>Adaptive Modulation - 7.0 Mhz Channel</html>", wmt.common.framework.CapacityType.E1, 64,
				valueEntry(5, Modulation.LOW), valueEntry(10, Modulation.MEDIUM), valueEntry(15, Modulation.HIGH));

		// Built through the seven-argument constructor, which adds one secondary E1 channel to
		// rate and Mbps.
		new ModemCapacity("STM1+E1", null, wmt.common.framework.CapacityType.STM1_OC3, 1, 65, 1, wmt.common.framework.CapacityType.E1);

		new ModemCapacity("Extra 1xE1", null, wmt.common.framework.CapacityType.E1, 1, 66);
	}

	public static final ModemCapacity X16_E1;

	public static final ModemCapacity OC192_64;

	public static final ModemCapacity E1_106;

	public final wmt.common.framework.CapacityType getFraming() {
		return framing;
	}

	public final int getCount() {
		return currentChannels;
	}

	public final int getBaseCount() {
		return baseCount;
	}

	public final String getDescription() {
		return description;
	}

	public final boolean isAdaptive() {
		return adaptive;
	}

	/**
	 * The secondary term is always added, even when secondaryCount is 0.
	 */
	public final long getRate() {
		return rateFor(currentChannels) + secondaryFraming.getBitsFor(secondaryCount);
	}

	/**
	 * In the adaptive model, 2080000 per channel at 150 channels gives 312000000.
	 */
	public final long rateFor(int count) {
		if (adaptive) {
			return unitRate * count;
		} else {
			return framing.getBitsFor(count);
		}
	}

	/**
	 * Uses baseCount. In the adaptive model 2080000 x 150 / 1000000 = 312; otherwise the primary
	 * and secondary framing figures are summed.
	 */
	public final int getCapacityMbps() {
		if (adaptive) {
			return (int) Math.floor((((unitRate * baseCount) / 1000000)));
		} else {
			return framing.getCountFor(baseCount) + secondaryFraming.getCountFor(secondaryCount);
		}
	}

	/**
	 * Adaptive names already contain their Mbps figure from adaptiveCapacity, so only fixed-rate
	 * labels get the computed figure in front.
	 */
	public final String getLabel() {
		if (adaptive) {
			return getName2();
		} else {
			return new StringBuffer().append(getCapacityMbps()).append("Mbps (").append(getName2()).append(")").toString();
		}
	}

	public final int bitsAt(int count) {
		if (adaptive) {
			return MicroMath.scaleCeil(unitRate, count);
		} else {
			return framing.getRemainderFor(count);
		}
	}

	public final int countAt(int count) {
		if (adaptive) {
			return MicroMath.scaleFloor(unitRate, count);
		} else {
			return framing.getCountFor(count);
		}
	}

	/**
	 * For E1_106, getCount gives 106 until reset and 100 after it.
	 */
	public final void reset() {
		currentChannels = defaultCount;
	}

	public final int getDefaultCount() {
		return secondaryCount;
	}

	public final wmt.common.framework.CapacityType getSecondaryFraming() {
		return secondaryFraming;
	}

	public final boolean hasValues() {
		return !valueMap.isEmpty();
	}

	/**
	 * A null or unmapped modulation gives 0; for example, MEDIUM on the 13.8 Mhz setting gives 20.
	 */
	public final int valueFor(Modulation type) {
		if (type == null) {
			return 0;
		}

		Integer result;

		if ((result = (Integer) valueMap.get(type)) == null) {
			return 0;
		}

		return result.intValue();
	}

	/**
	 * The copy keeps the same comparator, so changes to it leave this setting's map unchanged.
	 */
	public final SortedMap valueMapCopy() {
		TreeMap result = new TreeMap(Modulation.comparator);

		result.putAll(valueMap);

		return result;
	}
}
