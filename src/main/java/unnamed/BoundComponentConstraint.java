/*
 * Immutable holder whose package-private final fields are read directly by other classes in the
 * package.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * Holds a component with its index and enabled flag; the component must not be null.
 */
public final class BoundComponentConstraint {
	final JComponent component;
	final int index;
	final boolean enabled;
	public BoundComponentConstraint(JComponent component, int index, boolean enabled) {
		// Checked before any field is set, so a null component fails construction.
		Checks.notNull(component);
		this.enabled = enabled;
		this.component = component;
		this.index = index;
	}
}
