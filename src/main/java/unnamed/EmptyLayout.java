/*
 * A layout manager that places nothing. Adding, removing and laying out components do nothing, and
 * the minimum and preferred sizes are both zero by zero, so the children keep whatever bounds they
 * were already given.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

public final class EmptyLayout implements LayoutManager {
	public final void removeLayoutComponent(Component comp) {
	}

	public final void layoutContainer(Container parent) {
	}

	public final void addLayoutComponent(String name, Component comp) {
	}

	public final Dimension minimumLayoutSize(Container parent) {
		return new Dimension(0, 0);
	}

	public final Dimension preferredLayoutSize(Container parent) {
		return new Dimension(0, 0);
	}
}
