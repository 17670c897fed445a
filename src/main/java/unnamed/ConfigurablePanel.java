/*
 * Panel contract: host a child JPanel, accept or reject a PhysicalLocation, and supply layout
 * constraints.
 */
package unnamed;

import javax.swing.JPanel;

import wmt.common.framework.PhysicalLocation;

interface ConfigurablePanel {
	void attachPanel(JPanel panel);
	boolean accepts(PhysicalLocation location);
	LayoutParams getLayoutConstraints();
}
