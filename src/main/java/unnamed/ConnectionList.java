/*
 * Holds connections in insertion order and indexes each one under both its from-port and its
 * to-port. add and remove keep the list and the index in step, and update re-keys a connection
 * whose ports change. Iteration and the active subset work on copies, so callers may change the
 * list while walking them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wmt.common.framework.Connection;
import wmt.common.framework.Connection2;

public final class ConnectionList {
	private List items = new ArrayList();

	/**
	 * Maps a port ID to the connections touching that port. Empty buckets are removed, so any key
	 * present has at least one entry.
	 */
	private Map itemsByKey = new HashMap();

	public final void clear() {
		this.items.clear();
		this.itemsByKey.clear();
	}

	public final Iterator iterator2() {
		return (new ArrayList(this.items)).iterator();
	}

	public final List snapshotActive() {
		ArrayList<Connection> itemsCopy = new ArrayList<Connection>(this.items);
		Iterator iter = itemsCopy.iterator();

		while (iter.hasNext()) {
			Connection ae = (Connection) iter.next();
			if (!ae.isActive())
				iter.remove();
		}

		return itemsCopy;
	}

	public final void add(Connection ae) {
		this.items.add(ae);
		// A connection whose two ports are equal lands in the same bucket twice. Removal calls
		// removeFromIndex twice, which takes out both entries.
		addToIndex(ae.getFromPort(), ae);
		addToIndex(ae.getToPort(), ae);
	}

	private void addToIndex(int portID, Connection ae) {
		Integer key = new Integer(portID);
		Collection itemsByThisKey = (Collection) this.itemsByKey.get(key);

		if (itemsByThisKey == null) {
			itemsByThisKey = new ArrayList();
			this.itemsByKey.put(key, itemsByThisKey);
		}

		itemsByThisKey.add(ae);
	}

	private void removeFromIndex(int portID, Connection ae) {
		Integer key = new Integer(portID);
		Collection itemsByThisKey = (Collection) this.itemsByKey.get(key);

		if (itemsByThisKey != null) {
			itemsByThisKey.remove(ae);

			if (itemsByThisKey.isEmpty())
				this.itemsByKey.remove(key);
		}
	}

	public final boolean remove(Connection ae) {
		removeFromIndexes(ae);
		return this.items.remove(ae);
	}

	private void removeFromIndexes(Connection ae) {
		removeFromIndex(ae.getFromPort(), ae);
		removeFromIndex(ae.getToPort(), ae);
	}

	/**
	 * Checks only the from-port bucket, which is enough because add always indexes that port.
	 */
	public final boolean containsIndexed(Connection ae) {
		Collection itemsByThisKey = (Collection) this.itemsByKey.get(new Integer(ae
				.getFromPort()));

		if ((itemsByThisKey != null) && (itemsByThisKey.contains(ae)))
			return true;

		return false;
	}

	public final boolean hasInactive() {
		Iterator iter = this.items.iterator();

		while (iter.hasNext()) {
			Connection ae = (Connection) iter.next();

			if (!ae.isActive())
				return true;
		}

		return false;
	}

	public final void removeInactive() {
		Iterator iter = this.items.iterator();

		while (iter.hasNext()) {
			Connection ae = (Connection) iter.next();

			if (!ae.isActive()) {
				removeFromIndexes(ae);
				iter.remove();
			}
		}
	}

	/**
	 * Returns the index's own collection when the port is known, so changes to it alter the index.
	 * An unknown port gives a new empty list.
	 */
	public final Collection getByKey(int portID) {
		Collection itemsByThisKey = (Collection) this.itemsByKey.get(new Integer(
				portID));

		if (itemsByThisKey == null)
			return new ArrayList();

		return itemsByThisKey;
	}

	/**
	 * Removal must come before setPort, because the buckets are keyed by the old ports and would
	 * otherwise keep stale entries.
	 */
	public final void update(Connection ae, Connection2 from, int toPortID) {
		remove(ae);

		ae.setPort(from, toPortID);

		add(ae);
	}
}
