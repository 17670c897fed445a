/*
 * Keeps a named group that holds a list of ColorCode components with no duplicates and a list of
 * string values addressed by index, which grows when needed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.components.ColorCode;

public final class FieldGroup {
	private final String name;
	/**
	 * Duplicates are kept out only by addComponent; getComponents returns this same list, so a
	 * caller that adds to it directly bypasses that check.
	 */
	private final List components = new ArrayList();
	private final List values = new ArrayList();
	
	private static boolean assertionsDisabled;
	private static Class componentType;

	public FieldGroup(String name) {
		this.name = name;
	}

	public final String getName() {
		return this.name;
	}

	public final void addComponent(ColorCode component) {
		if (!this.components.contains(component)) {
			this.components.add(component);
		}

	}

	public final List getComponents() {
		return this.components;
	}

	public final List getValues() {
		return this.values;
	}

	/**
	 * Pads the list with nulls up to index, so setValue(2, "x") on an empty list gives [null,
	 * null, "x"]. With assertions enabled, replacing a non-null value with a different one throws
	 * AssertionError, while filling a null slot or rewriting the same value passes.
	 */
	public final void setValue(int index, String value) {
		while(this.values.size() <= index) {
			this.values.add(null);
		}

		if (!assertionsDisabled && this.values.get(index) != null && !this.values.get(index).equals(value)) {
			throw new AssertionError();
		} else {
			this.values.set(index, value);
		}
	}

	static {
		Class type = componentType;
		if (type == null) {
			type = new FieldGroup[0].getClass().getComponentType();
			componentType = type;
		}

		assertionsDisabled = !type.desiredAssertionStatus();
	}
}
