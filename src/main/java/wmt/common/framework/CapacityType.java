/*
 * Defines a fixed set of coded line-rate types, each holding a capacity figure that the arithmetic
 * helpers scale by a count. supports decides whether a type can carry a given EthernetSpeed2
 * value. fromSetting turns a numeric code back into its registered instance through CodedEnum. All
 * instances are built once in the static block, and the type checks compare by reference.
 */
package wmt.common.framework;

import unnamed.BigNumber;
import unnamed.CodedEnum;
import unnamed.EnumBinding;
import unnamed.EthernetSpeed2;
import unnamed.MicroMath;

public final class CapacityType extends CodedEnum {
	public static final EnumBinding TRIBUTARY_TYPE;
	public static final EnumBinding BACKPLANE_TYPE;
	public static final CapacityType UNKNOWN;
	public static final CapacityType AUXILIARY;
	public static final CapacityType E1;
	public static final CapacityType E3;
	public static final CapacityType DS1;
	public static final CapacityType DS3;
	public static final CapacityType STM1_OC3;
	public static final CapacityType STM1_OC3_ALT;
	public static final CapacityType STM1_OC3_OTHER;
	
	/**
	 * Capacity as passed by the static block. getCapacityMbps divides it by 1,000,000, so E1's
	 * 2048000 becomes 2.048.
	 */
	private final int capacity;
	
	/**
	 * The third argument becomes the capacity. The label and code go to CodedEnum.
	 */
	private CapacityType(String label, int code, int category, String[] brands) {
		super(label, code);
		this.capacity = category;
	}
	
	/**
	 * The checks on this come first. UNKNOWN returns false and AUXILIARY returns true for any
	 * argument, including null, before any speed is examined. Otherwise the speed must match its
	 * one type; STM1 matches any of the three STM1/OC3 codes (6, 8 and 9).
	 */
	public final boolean supports(final EthernetSpeed2 given) {
		
		if(this == UNKNOWN) return false;
		if(this == AUXILIARY) return true;
		
		if(given == EthernetSpeed2.DS1) {
			if(this == DS1) return true;
			return false;
		}
		
		if(given == EthernetSpeed2.DS3) {
			if(this == DS3) return true;
			return false;
		}
		
		if(given == EthernetSpeed2.E1) {
			if(this == E1) return true;
			return false;
		}
		
		if(given == EthernetSpeed2.E3) {
			if(this == E3) return true;
			return false;
		}
		
		if(given == EthernetSpeed2.STM1) {
			if(this == STM1_OC3 || this == STM1_OC3_OTHER || this == STM1_OC3_ALT) return true;
			return false;
		}
		
		// Reached for a null or unlisted speed, and only by types other than UNKNOWN and
		// AUXILIARY.
		throw new IllegalArgumentException("Unknown type " + given);
	}
	
	public final int getRemainderFor(final int count) {
		return MicroMath.scaleCeil(this.capacity, count);
	}
	
	/**
	 * Multiplies the Mbps figure by the count, e.g. DS1 with count 2 gives 1.544 × 2 = 3.088.
	 */
	public final BigNumber getMegabitsFor(final int count) {
		return new BigNumber(this.getCapacityMbps()).multiply(new BigNumber(count));
	}
	
	public final int getCountFor(final int bitrate) {
		return MicroMath.scaleFloor(this.capacity, bitrate);
	}
	
	public final double getCapacityMbps() {
		return ((double) this.capacity) / 1000000;
	}
	
	/**
	 * Widening to long before multiplying avoids int overflow, e.g. 100 × 155520000 =
	 * 15,552,000,000.
	 */
	public final long getBitsFor(final int count) {
		return (long) count * this.capacity;
	}
	
	public final long getCapacity() {
		return this.capacity;
	}
	
	/**
	 * Code 0 belongs to AUXILIARY, so AUXILIARY cannot be obtained through this method. Every
	 * other code goes to the CodedEnum lookup.
	 */
	public static CapacityType fromSetting(final int given) {
		
		if(given == 0) throw new IllegalArgumentException("CapacitySetting '" + given + "' not supported");
		
		return (CapacityType)CodedEnum.fromCode(CapacityType.class, given);
	}
	
	
	static {
		
		TRIBUTARY_TYPE = new EnumBinding("tributary type", CapacityType.class);
		BACKPLANE_TYPE = new EnumBinding("backplane type", CapacityType.class);
		
		// UNKNOWN and AUXILIARY carry a capacity of 1, so getBitsFor returns the count itself for
		// them.
		UNKNOWN = new CapacityType("Unknown", -99, 1, new String[0]);
		AUXILIARY = new CapacityType("Auxiliary", 0, 1, new String[] {"ANSI", "ESTI"});
		E1 = new CapacityType("E1", 1, 2048000, new String[] {"ESTI"});
		E3 = new CapacityType("E3", 2, 34368000, new String[] {"ESTI"});
		DS1 = new CapacityType("DS1", 3, 1544000, new String[] {"ANSI"});
		DS3 = new CapacityType("DS3", 4, 44736000, new String[] {"ANSI"});
		// STM0 (code 5) and STS1 (code 7) are held in no field, and supports returns false for
		// them for every listed speed.
		new CapacityType("STM0", 5, 52000000, new String[] {"ANSI", "ESTI"});
		STM1_OC3 = new CapacityType("STM1/OC3", 6, 155520000, new String[] {"ANSI", "ESTI"});
		new CapacityType("STS1", 7, 51840000, new String[] {"ANSI", "ESTI"});
		// The three STM1/OC3 entries share a label and capacity and differ only in code.
		STM1_OC3_ALT = new CapacityType("STM1/OC3", 8, 155520000, new String[] {"ANSI", "ESTI"});
		STM1_OC3_OTHER = new CapacityType("STM1/OC3", 9, 155520000, new String[] {"ANSI", "ESTI"});
		
	}
	
}
