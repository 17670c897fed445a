/*
 * Callback contract for additions, removals and changes of Callback2 elements, plus an isActive
 * query.
 */
package unnamed;

public interface ElementListener {
	/**
	 * Signalizes addition.
	 */
	abstract void onAdded(final Callback2 added);

	/**
	 * Signalizes removal.
	 */
	abstract void onRemoved(final Callback2 removed);

	/**
	 * Signalizes change.
	 */
	abstract void onChanged(final Callback2 changed);

	abstract boolean isActive();
}
