/*
 * Holds one CodedEnum under a fixed name, which getDescription reports. StateChangeListeners are
 * told whenever setValue stores a value that is not equal to the current one. The Object versions
 * of getValue and setValue go through the typed ones, so setValue(Object) with a non-CodedEnum
 * throws ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ObservableCodedValue implements NamedValue2 {

	/**
	 * A listener added twice is called twice per change, and each removeItem call drops one
	 * registration.
	 */
	private List listeners = new ArrayList();
    
	private final String name;
    
	private CodedEnum value;

	public ObservableCodedValue(String name, CodedEnum initialValue) {
		this.name = name;
		this.value = initialValue;
	}

	/**
	 * Listeners hear only real changes; a null value throws before any change.
	 */
	public void setValue(CodedEnum value) {
		if (!value.equals(this.value)) {
			this.value = value;
			// One FlaggedEvent, carrying this object and true, is built per change and shared by
			// all listeners.
			FlaggedEvent event = new FlaggedEvent(this, true);
			// Listeners run in the order added, each on the same event.
			for (Iterator it = this.listeners.iterator(); it.hasNext();) {
				StateChangeListener listener = (StateChangeListener) it.next();
				listener.onStateChanged(event);
			}
		}
	}

	public CodedEnum getValue7() {
		return this.value;
	}

	public void addItem(StateChangeListener listener) {
		this.listeners.add(listener);
	}

	public void removeItem(StateChangeListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * Returns the text of the value, not the name given at construction.
	 */
	public String getName4() {
		// Throws NullPointerException while the value is null, as it is after construction with a
		// null initial value.
		return this.value.toString();
	}

	public Object getValue() {
		return this.getValue7();
	}

	public void setValue(Object obj) {
		this.setValue((CodedEnum) obj);
	}

	public String getDescription() {
		return this.name;
	}

}
