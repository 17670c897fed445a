/*
 * Holds a typed value with a default and an override, and notifies StateChangeListeners through a
 * FlaggedEvent carrying a dirty flag. getValue falls back to the default while no value is set.
 * setOverride sets both value and override and reports clean. setValue reports dirty when there is
 * no override or the new value differs from it. commitPending makes the current value the new
 * override.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ObservedValue {

	private final Set listeners; 
	private Object value;
	private Object override;
	private Object defaultValue;
	private final Object owner;
	private final Class type;
	private boolean silent;

	/**
	 * The given value becomes only the default; the value field stays null, so getValue returns
	 * the default until something is set.
	 */
	public ObservedValue(Object owner, Class type, Object value) {
		this.listeners = new HashSet();
		this.defaultValue = value;
		this.owner = owner;
		this.type = type;
		checkType(value);
	}

	public final Object getValue() {
		return value == null ? defaultValue : value;
	}

	public final void setValue(Object value) {
		checkType(value);
		assert (!silent);
		// An equal value fires nothing; otherwise dirty is true when no override exists or the
		// override differs from the new value.
		if (!value.equals(this.value)) {
			this.value = value;
			notifyListeners(override == null && this.value != null
					|| !this.override.equals(this.value));
		}
	}

	public final void setOverride(Object value) {
		checkType(value);
		if (!value.equals(this.override) || !value.equals(this.value)) {
			this.override = value;
			this.value = value;
			notifyListeners(false);
		}
	}

	private void notifyListeners(boolean dirty) {
		FlaggedEvent evt = new FlaggedEvent(owner, dirty);
		Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			StateChangeListener listener = (StateChangeListener) iterator.next();
			listener.onStateChanged(evt);
		}
	}

	public final void addListener(StateChangeListener listener) {
		this.listeners.add(listener);
	}

	public final void removeListener(StateChangeListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * Throws IllegalArgumentException naming the expected and actual classes when the object is
	 * not an instance of the declared type.
	 */
	private void checkType(Object type) {
		Preconditions.checkNotNull(type);
		if (!this.type.isInstance(type)) {
			throw new IllegalArgumentException(
					new StringBuffer().append("Incorrect type. Expected: ").append(
							this.type.getName()).append(", but was: ").append(type.getClass().getName()).toString());
		}

	}

	public final Object getDefaultValue() {
		return this.defaultValue;
	}

	public final void setDefaultValue(Object value) {
		if (!this.defaultValue.equals(value)) {
			this.defaultValue = value;
			// Listeners hear of a new default only while no explicit value hides it.
			if (this.value == null) {
				notifyListeners(true);
			}
		}
	}

	public final void revert() {
		if (!silent) {
			setValue(this.defaultValue);
		}
	}

	public final void setSilent(boolean silent) {
		this.silent = silent;
	}

	public final boolean isSilent() {
		return this.silent;
	}

	/**
	 * Expects a value to have been set; the current value becomes the override, so later setValue
	 * calls are judged dirty against it.
	 */
	public final void commitPending() {
		if (this.value == null) {
			assert (false);
		} else {
			this.override = this.value;
		}
	}
}
