/*
 * Wraps one JPanel whose contents a ComponentBinder fills from an ArrayValue. populate hides the
 * present children and then binds the new value, with a ViewUpdater that can make the children
 * visible again.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class PanelHolder implements SettingsSource2
{
	private JPanel panel;
	private final ComponentBinder contentBuilder;

	public PanelHolder()
	{
		panel = new JPanel();
		contentBuilder = new ComponentBinder();
	}

	public final void populate(ArrayValue d)
	{
		// Hides the current children first; the updater passed to bind can show them again through
		// setHolderChildrenVisible.
		setChildrenVisible(false);
		contentBuilder.bind(d, panel, new ViewUpdater(this, d));
	}

	/**
	 * Only direct children are changed. Nested components keep their own visibility.
	 */
	private void setChildrenVisible(boolean visible)
	{
		Component components[] = panel.getComponents();

		for (int i = 0; i < components.length; i++)
		{
			components[i].setVisible(visible);
		}
	}

	public final JComponent getComponent()
	{
		return panel;
	}

	/**
	 * Static, package-visible route to the private setChildrenVisible for classes outside
	 * PanelHolder.
	 */
	static void setHolderChildrenVisible(PanelHolder holder, boolean visible)
	{
		holder.setChildrenVisible(visible);
	}
}
