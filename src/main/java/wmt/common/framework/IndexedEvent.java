package wmt.common.framework;

import java.util.EventObject;

/**
 * IndexedEvent is an event that carries an index and a set of values.
 */
public final class IndexedEvent extends EventObject {
	// The index carried by the event.
	private int index;
	
	// The values carried by the event.
	private String[] values;
	
	
	/**
	 * The IndexedEvent constructor tracks the source, an index and the values.
	 */
	public IndexedEvent(Object source, String name, int index, String[] values) {
		// The name argument is accepted but never stored.
		super(source);
		this.index = index;
		// The array is stored and later returned as the same reference, so changes made by the
		// caller are visible through getValues.
		this.values = values;
	}
	
	
	/**
	 * Returns the index.
	 */
	public final int getIndex() {
		return index;
	}
	
	
	/**
	 * Returns the values.
	 */
	public final String[] getValues() {
		return values;
	}
}
