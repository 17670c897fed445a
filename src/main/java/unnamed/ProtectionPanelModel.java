/*
 * Built once from a protected pair. The two source labels take their text from the pair's first
 * and second children at construction, and the three holders start empty until the panel fills
 * them.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.Component2;

/**
 * What a protection panel shows of a protected pair: the pair's component (its two children are
 * the primary and the secondary), the names of the primary and secondary sources, and the holders
 * that carry the protection, primary and secondary settings on the panel's tabs.
 */
final class ProtectionPanelModel {
	final Component2 settings;
	final JLabel primarySource = new JLabel();
	final JLabel secondarySource = new JLabel();
	final JPanel protectionHolder = new JPanel(new BorderLayout());
	final JPanel primaryHolder = new JPanel(new BorderLayout());
	final JPanel secondaryHolder = new JPanel(new BorderLayout());

	ProtectionPanelModel(Component2 settings) {
		this.settings = settings;
		// The pair must have at least two children, or the indexing below throws
		// ArrayIndexOutOfBoundsException; any further children are ignored.
		Component2[] sides = settings.getChildren();
		primarySource.setText(sides[0].getLabel());
		secondarySource.setText(sides[1].getLabel());
	}
}
