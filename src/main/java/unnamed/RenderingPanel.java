/*
 * Panel that paints its normal Swing content first, then lets its owning Renderer draw over it.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

final class RenderingPanel extends JPanel {
	RenderingPanel(Renderer owner) {
		super();
		this.owner = owner;
	}

	public final void paint(Graphics g) {
		super.paint(g);
		Renderer.access$800(owner, (Graphics2D) g);
	}

	private Renderer owner;
}
