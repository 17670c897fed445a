/*
 * Contract for a control that takes profile items, applies or clears them, and reports read-only
 * and busy state to a listener.
 */
package unnamed;

import wmt.common.framework.ConnectionManager;

public interface CircuitControl {
	public boolean isReadOnly();
	public void apply();
	public void clear();
	public boolean isBusy();
	public void setListener(ConnectionManager listener);
	public void setFilter(Sink filter);
	public void setItems(ProfileKey[] items,boolean apply,ConnectionManager listener);
}
