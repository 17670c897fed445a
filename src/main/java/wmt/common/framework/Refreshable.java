package wmt.common.framework;

/**
 * The Refreshable interface marks objects that can be refreshed.
 */

public interface Refreshable extends Toggleable, CompoundListener {
	// Refreshes the object.
	public void refresh();
}
