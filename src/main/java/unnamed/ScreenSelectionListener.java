/*
 * A one-method listener that onChange tells which screen changed.
 */
package unnamed;

public interface ScreenSelectionListener 
{
	/**
	 * Called with the identifier of the affected screen.
	 */
	public void onChange(ScreenIdentifier id);
}
