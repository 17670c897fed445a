/*
 * A list of items whose contents can be replaced wholesale. Callbacks are kept in a
 * PrioritizedMultiMap, and every replacement runs a RefreshTrigger over all of them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EventList implements IndexedSource {
	private final PrioritizedMultiMap
	events = new PrioritizedMultiMap();
	private List items = new ArrayList();
	
	/**
	 * Keeps the given list itself rather than a copy, so later changes made directly to that list
	 * show through without any notification.
	 */
	public final void setItems(List items) {
		this.items = items;
		events.forEach(new RefreshTrigger());
	}
	
	public final Object getItem(int index) {
		return items.get(index);
	}
	
	public final int size() {
		return items.size();
	}
	
	public final int firstHeldIndex() {
		// The first held index is always zero, whatever the list holds.
		return 0;
	}
	
	public final int length() {
		return size();
	}
	
	/**
	 * onAdded registers at priority 0, onRemoved registers at priority 1, and onChanged takes a
	 * callback out; isActive is true while any callback remains.
	 */
	public final void onAdded(Callback2 callback) {
		events.add(0, callback);
	}
	
	public final void onRemoved(Callback2 callback) {
		events.add(1, callback);
	}
	
	public final void onChanged(Callback2 callback) {
		events.remove2(callback);
	}
	public final boolean isActive() {
		if(events.size() != 0) {
			return true;
		}
		return false;
	}
}
