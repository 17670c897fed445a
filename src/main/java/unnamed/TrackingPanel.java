/*
 * Transparent panel that copies the bounds of a tracked component. access$700 sets those bounds,
 * then revalidates and repaints, and a ResizeRelayoutListener built with this panel is added to
 * the tracked component.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A panel that keeps to the bounds of another component: each move or resize of that component
 * lays the panel out again over it.
 */
final class TrackingPanel extends JPanel {
	private final Component tracked;

	TrackingPanel(Component tracked) {
		this.tracked = tracked;
		setOpaque(false);
		tracked.addComponentListener(new ResizeRelayoutListener(this));
	}

	static void access$700(TrackingPanel panel) {
		panel.setBounds(panel.tracked.getBounds());
		panel.revalidate();
		panel.repaint();
	}
}
