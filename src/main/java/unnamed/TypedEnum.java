/*
 * Gives each constant a fixed name and ordinal, with toString returning the name. Subclasses call
 * registerValues to store their constants array in one map shared by every subclass and keyed by
 * class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the classes whose constants stand in for a Java enum: each constant has its name and its
 * ordinal, and each such class registers the array of its constants, in ordinal order.
 */
public abstract class TypedEnum {
	private static final Map valuesByClass = new HashMap();

	private final String name;

	private final int ordinal;

	protected TypedEnum(final String name, final int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * A constant prints as its name, as an enum constant does.
	 */
	public String toString() {
		return this.name;
	}

	/**
	 * Keeps the constants of the given class; a second registration of the class replaces the
	 * first.
	 */
	protected static void registerValues(final TypedEnum[] values, final Class type) {
		// All subclasses write to the one static map, so each write is synchronized on it.
		synchronized (valuesByClass) {
			valuesByClass.put(type, values);
		}
	}
}
