/*
 * Paints a Paintable target normally unless state is 1 and the component is disabled. In that case
 * it draws a flat box filled with the theme's Unavailable color and outlined in SecondaryTwo.
 * setComponentEnabled records availability and shows or hides the target to match.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public final class UnavailableOverlayPainter {

	private int state = -1;
	private boolean available = true;
	private Paintable target = null;

	public UnavailableOverlayPainter(Paintable target, int state) {
		Assert.assertNotNull(target);
		this.target = target;
		this.state = state;
	}

	public final void setComponentEnabled(final boolean enabled) {
		this.available = enabled;
		this.target.setShown(enabled);
	}

	public final void paint(final Graphics g) {
		// Any state other than 1 always paints the real content, whatever the availability.
		if (this.state != 1 || this.available) {
			this.target.paintContent(g);
		} else {
			Graphics2D g2d = (Graphics2D) g;
			Dimension dim = this.target.getSize();
			// Subtracting one from the width and height keeps the outline's right and bottom edges
			// inside the component.
			Rectangle2D.Float rect = new Rectangle2D.Float(0.0F, 0.0F,
					dim.width - 1, dim.height - 1);
			g2d.setColor(UiTheme.getColor("Unavailable"));
			g2d.fill(rect);
			g2d.setColor(UiTheme.getColor("SecondaryTwo"));
			g2d.draw(rect);
			g2d.dispose();
		}
	}
}
