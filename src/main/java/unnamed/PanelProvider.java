/*
 * Single-method source of a Dispatcher through createPanel.
 */
package unnamed;

public interface PanelProvider {
	 Dispatcher createPanel();
}
