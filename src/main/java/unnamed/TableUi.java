package unnamed;

import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * A table UI with its own mouse input listener.
 */
public final class TableUi extends BasicTableUI {

	/**
	 * Creates the mouse listener.
	 * @return The listener.
	 */
	protected final MouseInputListener createMouseInputListener() {

		// Mouse input for the table goes to this handler instead of the default listener.
		return new DragConsumingHandler(this);
	}
}
