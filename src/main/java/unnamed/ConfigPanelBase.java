/*
 * Abstract panel base that requires a non-null model and calls refresh each time the panel is
 * added to a displayable hierarchy.
 */
package unnamed;

import javax.swing.JPanel;

/**
 * A panel over the model of one configuration; refresh shows the model as it stands, and the panel
 * shows it as soon as it is added to a shown container.
 */
abstract class ConfigPanelBase extends JPanel {

	ConfigPanelBase(Object model) {
		Preconditions.checkNotNull(model);
	}

	public abstract void refresh();

	public void addNotify() {
		// super.addNotify runs first, so the panel is displayable before refresh runs.
		super.addNotify();
		refresh();
	}
}
