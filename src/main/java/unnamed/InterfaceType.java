/*
 * A fixed set of interface constants is built once during static initialisation, each with a name
 * and an integer code held by CodedEnum. Lookups by code, legacy code, row number, index and slot
 * location all return these same instances. Row numbers and stored route codes are both just the
 * code, from 1 to COUNT. Several names are aliases of one instance, so identity tests such as
 * isEthernet also hold for DEFAULT and PRIMARY.
 */
package unnamed;

import wmt.common.framework.PhysicalLocation;

/**
 * Coded enumeration of the terminal's IP interfaces. Codes 1 to 18 are the interfaces, one row
 * each of the terminal's IP interface table (the code is the row number); LEGACY and UNKNOWN mark
 * routes that name no interface of their own.
 */
public final class InterfaceType extends CodedEnum {
	public static final InterfaceType ETHERNET = new InterfaceType("Ethernet", 1);
	public static final InterfaceType MANAGEMENT = new InterfaceType("Management", 2);
	/**
	 * The Maint V.24 port is the management interface: with no address of its own it answers on
	 * the maintenance port's fixed address.
	 */
	public static final InterfaceType MAINT_V24 = MANAGEMENT;
	/** The NMS channels of slots 1 to 10 (a large unit has ten option slots), codes 3 to 12. */
	private static final InterfaceType[] NMS = new InterfaceType[10];
	static {
		// Static fields and blocks run in textual order, so the slot constants are created between
		// MANAGEMENT and PORT1. For example, index 0 gives "Slot 1 NMS" with code 3, and index 9
		// gives "Slot 10 NMS" with code 12.
		for (int i = 0; i < NMS.length; i++) {
			NMS[i] = new InterfaceType("Slot " + (i + 1) + " NMS", 3 + i);
		}
	}
	public static final InterfaceType PORT1 = new InterfaceType("Port 1", 13);
	public static final InterfaceType PORT2 = new InterfaceType("Port 2", 14);
	public static final InterfaceType PORT3 = new InterfaceType("Port 3", 15);
	public static final InterfaceType PORT4 = new InterfaceType("Port 4", 16);
	public static final InterfaceType PORT5 = new InterfaceType("Port 5", 17);
	public static final InterfaceType PORT6 = new InterfaceType("Port 6", 18);
	/** The interface that a new or unknown static route takes. */
	public static final InterfaceType DEFAULT = ETHERNET;
	public static final InterfaceType LEGACY = new InterfaceType("Legacy", -1);
	public static final InterfaceType UNKNOWN = new InterfaceType("Unknown", -2);
	/** An interface of no kind the program knows; it is shown only for an unknown device model. */
	public static final InterfaceType OTHER = new InterfaceType("Other", -3);
	/** The interface that the DHCP server hands addresses out on. */
	public static final InterfaceType PRIMARY = ETHERNET;

	/**
	 * COUNT is the highest regular code; LEGACY, UNKNOWN and OTHER have negative codes and fall
	 * outside every range check that uses it.
	 */
	private static final int COUNT = 18;

	private InterfaceType(final String name, final int code) {
		super(name, code);
	}

	public static InterfaceType fromCode(final int code) {
		return (InterfaceType) fromCode(InterfaceType.class, code);
	}

	/**
	 * Older static route tables numbered the interfaces from 0.
	 */
	public static InterfaceType fromLegacyCode(final int code) {
		// Legacy codes run from 0 to 17. For example, 0 maps to code 1 (ETHERNET) and 17 to code
		// 18 (PORT6); 18 or any negative value is rejected.
		if (code < 0 || code >= COUNT) {
			throw new IllegalArgumentException("Unknown legacy interface " + code);
		}
		return fromCode(code + 1);
	}

	/**
	 * The interface of a row of the IP interface table, or null for a row that has none.
	 */
	public static InterfaceType forRowNumber(final int row) {
		// An out-of-range row, such as 0 or 19, gives null rather than an exception, unlike
		// fromIndex.
		if (row < 1 || row > COUNT) {
			return null;
		}
		return fromCode(row);
	}

	public static InterfaceType fromIndex(final int index) {
		// Reuses the row check and turns its null into an exception, so an index and a row number
		// are the same 1-based value.
		final InterfaceType type = forRowNumber(index);
		if (type == null) {
			throw new IllegalArgumentException("No interface at index " + index);
		}
		return type;
	}

	/**
	 * The NMS channel of the slot at the given location.
	 */
	public static InterfaceType fromLocation(final PhysicalLocation location) {
		// Slot numbers are 1-based: slot 3 reads NMS[2], whose code is 5; slot 0 or 11 is
		// rejected.
		final int slot = location.getIndex();
		if (slot < 1 || slot > NMS.length) {
			throw new IllegalArgumentException("No NMS interface for " + location);
		}
		return NMS[slot - 1];
	}

	/**
	 * The interfaces in row order.
	 */
	public static InterfaceType[] getAll() {
		// Builds a new array on each call from codes 1 to 18, so the negative-coded constants
		// never appear in it.
		final InterfaceType[] all = new InterfaceType[COUNT];
		for (int i = 0; i < COUNT; i++) {
			all[i] = fromCode(i + 1);
		}
		return all;
	}

	public final int getRowNumber() {
		return getCode();
	}

	/**
	 * The code that a static route stores for this interface.
	 */
	public final int toCode() {
		return getCode();
	}

	/**
	 * A route's next hop is edited only on the Ethernet interface; the others are point to point.
	 */
	public final boolean isEditable() {
		return isEthernet();
	}

	/**
	 * A route over the Ethernet interface names its next hop; the other interfaces are point to
	 * point.
	 */
	public final boolean isEnabled() {
		return isEthernet();
	}

	public final boolean isEthernet() {
		// An identity test; DEFAULT and PRIMARY are the same object as ETHERNET, so they pass as
		// well.
		return this == ETHERNET;
	}
}
